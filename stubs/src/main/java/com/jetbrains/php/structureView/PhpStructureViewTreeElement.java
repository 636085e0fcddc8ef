// Stand-in for the host's PhpStructureViewTreeElement.
package com.jetbrains.php.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;

public interface PhpStructureViewTreeElement extends TreeElement {
  boolean isInherited();
}
