/*
 * Checks PhpExternalLibrariesNodePatcher, which changes project-view children only when the
 * platform prefix is php. With that prefix, the External Libraries node becomes navigable. A
 * library named PHP Runtime is wrapped in a node that offers the include-path settings and keeps
 * the same value. Other libraries, and an entry with no library, keep their original node. Without
 * the prefix, the same list is returned unchanged.
 */
package com.jetbrains.php.config;

import com.intellij.ide.projectView.impl.nodes.ExternalLibrariesNode;
import com.intellij.ide.projectView.impl.nodes.NamedLibraryElement;
import com.intellij.ide.projectView.impl.nodes.NamedLibraryElementNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.pom.NavigatableWithText;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

@SuppressWarnings("rawtypes")
class PhpExternalLibrariesNodePatcherTest {
  /**
   * A project with no base path is enough for building the nodes.
   */
  private final Project project = new ProjectImpl("test", null);

  private NamedLibraryElementNode library(String name) {
    // Proxy whose every method returns the given name, so the library reports that name.
    Library library = (Library)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Library.class}, (p, m, a) -> name);
    // A null name makes the order entry report no library.
    LibraryOrderEntry entry = () -> name == null ? null : library;
    return new NamedLibraryElementNode(project, new NamedLibraryElement(entry), null);
  }

  @AfterEach
  void clearPrefix() {
    System.clearProperty("idea.platform.prefix");
  }

  @Test
  void phpLibrariesAndTheExternalLibrariesNodeOpenThePhpSettings() {
    List<AbstractTreeNode> children = List.of(new ExternalLibrariesNode(project, null), library("PHP Runtime"), library("Other"), library(null));
    PhpExternalLibrariesNodePatcher patcher = new PhpExternalLibrariesNodePatcher();
    // No prefix is set yet, so the very same list object comes back.
    assertSame(children, patcher.modify(null, children, null));

    System.setProperty("idea.platform.prefix", "php");
    // Copied into a list so the nodes can be read by index.
    List<AbstractTreeNode> patched = List.copyOf(patcher.modify(null, children, null));
    assertTrue(patched.get(0) instanceof NavigatableWithText && patched.get(0).canNavigate());
    assertEquals("Configure PHP Include Paths", ((NavigatableWithText)patched.get(1)).getNavigateActionText(false));
    assertSame(children.get(1).getValue(), patched.get(1).getValue());
    // other libraries and a missing one keep their node
    assertSame(children.get(2), patched.get(2));
    assertSame(children.get(3), patched.get(3));
  }
}
