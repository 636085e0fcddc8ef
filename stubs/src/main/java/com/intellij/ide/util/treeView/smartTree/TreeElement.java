// Stand-in for the host's TreeElement.
package com.intellij.ide.util.treeView.smartTree;

public interface TreeElement {
}
