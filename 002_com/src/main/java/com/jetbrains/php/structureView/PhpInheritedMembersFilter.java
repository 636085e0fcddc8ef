/*
 * A structure-view toggle labelled "Show Inherited" that hides tree elements marked as inherited.
 * isVisible rejects any PhpStructureViewTreeElement whose isInherited is true. isReverted returns
 * true, so the toggle's checked state is the inverse of the filter being applied.
 */
package com.jetbrains.php.structureView;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.util.FileStructureFilter;
import com.intellij.ide.util.treeView.smartTree.ActionPresentation;
import com.intellij.ide.util.treeView.smartTree.ActionPresentationData;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.keymap.KeymapManager;
import com.intellij.openapi.util.IconLoader;

import org.jetbrains.annotations.NotNull;

public class PhpInheritedMembersFilter implements FileStructureFilter {

  public String getCheckBoxText() {
    return "Show Inherited";
  }

  public Shortcut[] getShortcut() {
    // The toggle reuses whatever shortcuts the active keymap binds to the file structure popup
    // action.
    return KeymapManager.getInstance().getActiveKeymap().getShortcuts("FileStructurePopup");
  }

  public boolean isVisible(TreeElement treeNode) {
    if (treeNode instanceof PhpStructureViewTreeElement) {
      PhpStructureViewTreeElement element = (PhpStructureViewTreeElement)treeNode;
      if (element.isInherited()) {
        return false;
      }
    }
    // Nodes of any other element type are never hidden by this filter.
    return true;
  }

  public boolean isReverted() {
    return true;
  }

  @NotNull
  public ActionPresentation getPresentation() {
    return new ActionPresentationData(IdeBundle.message("action.structureview.show.inherited"), null, IconLoader.getIcon("/hierarchy/supertypes.png"));
  }

  @NotNull
  public String getName() {
    return "Show Inherited";
  }
}
