// Stand-in for the host's generic tree of a frontend tool window: a node by id, and the host of its tree.
package com.jetbrains.thinclient.toolWindow.generic

import com.intellij.ide.projectView.PresentationData
import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.FileStatus
import com.intellij.openapi.vfs.VirtualFile

interface GenericTreeViewHost

abstract class GenericTreeNode(project: Project?, val host: GenericTreeViewHost, val id: Int?) :
  com.intellij.ide.util.treeView.AbstractTreeNode<Int?>(project, id) {
  abstract fun update(presentation: PresentationData)
  open fun getFileStatus(): FileStatus = FileStatus.NOT_CHANGED
  open fun getName(): String? = null
  open fun getTestPresentation(): String? = null
  override fun canNavigate(): Boolean = false
  open fun canNavigateToSource(): Boolean = false
  open fun hasChildren(): Boolean = true
  open fun hasProblemFileBeneath(): Boolean = false
  open fun expandOnDoubleClick(): Boolean = true
  open fun getVirtualFile(): VirtualFile? = null
}
