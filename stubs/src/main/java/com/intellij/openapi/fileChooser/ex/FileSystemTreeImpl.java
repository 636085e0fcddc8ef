// Stand-in for the host's FileSystemTreeImpl: fills a tree with the descriptor's roots and the visible files below them,
// reading a folder's children when the tree first asks for them.
package com.intellij.openapi.fileChooser.ex;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileElement;
import com.intellij.openapi.fileChooser.impl.FileComparator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public class FileSystemTreeImpl {
  private final FileChooserDescriptor myDescriptor;
  private final JTree myTree;

  /**
   * The tree never runs onInitialized and ignores the project and the speed search converter,
   * while the platform's tree runs the callback once the tree is built.
   */
  public FileSystemTreeImpl(Project project, FileChooserDescriptor descriptor, JTree tree, TreeCellRenderer renderer,
                            Runnable onInitialized, Object speedSearchConverter) {
    myDescriptor = descriptor;
    myTree = tree;
    tree.setCellRenderer(renderer);
    updateTree();
  }

  protected Comparator<? super NodeDescriptor<?>> getFileComparator() {
    return FileComparator.getInstance();
  }

  /** Reads the roots again; the tree's folders are read anew when next shown. */
  public void updateTree() {
    List<VirtualFile> roots = myDescriptor.getRoots();
    DefaultMutableTreeNode root;
    if (roots.size() == 1) {
      root = new FileNode(roots.get(0));
    }
    else {
      root = new DefaultMutableTreeNode();
      roots.forEach(file -> root.add(new FileNode(file)));
    }
    myTree.setModel(new DefaultTreeModel(root));
  }

  public VirtualFile[] getSelectedFiles() {
    TreePath[] paths = myTree.getSelectionPaths();
    if (paths == null) return new VirtualFile[0];
    return Arrays.stream(paths)
      .map(path -> path.getLastPathComponent() instanceof FileNode node ? node.getDescriptor().getElement().getFile() : null)
      .filter(file -> file != null)
      .toArray(VirtualFile[]::new);
  }

  private final class FileNode extends DefaultMutableTreeNode {
    private boolean myLoaded;

    FileNode(VirtualFile file) {
      super(new FileNodeDescriptor(new FileElement(file, file.getName()), null));
    }

    FileNodeDescriptor getDescriptor() {
      return (FileNodeDescriptor)getUserObject();
    }

    private void load() {
      if (myLoaded) return;
      myLoaded = true;
      List<FileNode> children = new ArrayList<>();
      for (VirtualFile child : getDescriptor().getElement().getFile().getChildren()) {
        if (myDescriptor.isFileVisible(child, false)) children.add(new FileNode(child));
      }
      children.sort((a, b) -> getFileComparator().compare(a.getDescriptor(), b.getDescriptor()));
      children.forEach(super::add);
    }

    @Override
    public boolean isLeaf() {
      return !getDescriptor().getElement().getFile().isDirectory();
    }

    @Override
    public int getChildCount() {
      load();
      return super.getChildCount();
    }

    @Override
    public TreeNode getChildAt(int index) {
      load();
      return super.getChildAt(index);
    }

    @Override
    public Enumeration<TreeNode> children() {
      load();
      return super.children();
    }
  }
}
