/*
 * Changes the project view in PhpStorm only. The External Libraries node and every library node
 * whose library name starts with "PHP" are swapped for subclasses that support navigation.
 * Navigating either kind opens the PHP project settings through `openSettings`, and the action is
 * labelled as configuring PHP include paths. All other nodes, and all nodes in other IDEs, pass
 * through unchanged.
 */
package com.jetbrains.php.config;

import com.intellij.ide.projectView.TreeStructureProvider;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.ExternalLibrariesNode;
import com.intellij.ide.projectView.impl.nodes.NamedLibraryElement;
import com.intellij.ide.projectView.impl.nodes.NamedLibraryElementNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.pom.NavigatableWithText;
import com.intellij.util.Function;
import com.intellij.util.PlatformUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpBundle;

import java.util.Collection;

public class PhpExternalLibrariesNodePatcher implements TreeStructureProvider, DumbAware {
  @Override
  public Collection<AbstractTreeNode> modify(final AbstractTreeNode parent,
                                             final Collection<AbstractTreeNode> children,
                                             final ViewSettings settings) {
    // In other IDEs the original collection is returned as is, so no node gains navigation.
    if (!PlatformUtils.isPhpStorm()) return children;

    // Maps one-to-one, so the children keep their count and order and only their node objects
    // change.
    return ContainerUtil.map(children, new Function<AbstractTreeNode, AbstractTreeNode>() {
      @Override
      public AbstractTreeNode fun(AbstractTreeNode node) {
        return patch(node);
      }
    });
  }

  private static AbstractTreeNode patch(AbstractTreeNode node) {
    if (node instanceof ExternalLibrariesNode) {
      // The replacement node is built from the original's project and settings, so it shows the
      // same content.
      return new PatchedExternalLibrariesNode(node.getProject(), ((ExternalLibrariesNode)node).getSettings());
    }
    if (node instanceof NamedLibraryElementNode) {
      NamedLibraryElement value = ((NamedLibraryElementNode)node).getValue();
      OrderEntry orderEntry = value.getOrderEntry();
      // Only library order entries are considered; other order entries under a library element
      // keep their original node.
      if (orderEntry instanceof LibraryOrderEntry) {
        Library library = ((LibraryOrderEntry)orderEntry).getLibrary();
        if (library == null) return node;
        final String name = library.getName();
        // The prefix test is case-sensitive, and unnamed libraries are skipped, so only libraries
        // named starting with "PHP" become navigable.
        if (name == null || !name.startsWith("PHP")) return node;
        return new PatchedLibraryNode(node.getProject(), ((NamedLibraryElementNode)node).getValue(), ((NamedLibraryElementNode)node).getSettings());
      }
    }
    return node;
  }

  @Override
  public Object getData(Collection<AbstractTreeNode> selected, String dataId) {
    // Supplies no extra data for selected nodes.
    return null;
  }

  private static void openSettings(Project project) {
    // `createFix` yields a runnable that is run at once, so navigating opens the settings
    // directly.
    PhpProjectConfigurable.createFix(project).run();
  }

  private static class PatchedExternalLibrariesNode extends ExternalLibrariesNode implements NavigatableWithText {
    public PatchedExternalLibrariesNode(Project project, ViewSettings viewSettings) {
      super(project, viewSettings);
    }

    @Override
    public boolean canNavigate() {
      return true;
    }

    @Override
    public void navigate(boolean requestFocus) {
      openSettings(myProject);
    }

    @Override
    public String getNavigateActionText(boolean focusEditor) {
      return PhpBundle.message("configure.php.include.paths");
    }
  }

  private static class PatchedLibraryNode extends NamedLibraryElementNode implements NavigatableWithText {
    public PatchedLibraryNode(Project project, NamedLibraryElement value, ViewSettings viewSettings) {
      super(project, value, viewSettings);
    }

    @Override
    public boolean canNavigate() {
      return true;
    }

    @Override
    public void navigate(boolean requestFocus) {
      openSettings(myProject);
    }

    @Override
    public String getNavigateActionText(boolean focusEditor) {
      return PhpBundle.message("configure.php.include.paths");
    }
  }
}
