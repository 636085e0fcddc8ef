/*
 * Publishes the project-view selection of a backend client session as action data. It reads the
 * session and the selected nodes from the incoming snapshot, then fills the sink with the IDE
 * view, copy/cut/paste/delete providers, selected items, files, PSI elements, paste target and
 * module data. Most keys are lazy, so nodes are resolved to PSI file-system items only when a
 * consumer asks for them. Copy, cut, paste and delete providers are published only when the client
 * has file write access. A private CopyPasteDelegator subclass hands the same selection to the
 * platform copy-paste handling.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // Without a session or a selection in the snapshot, nothing at all is put into the sink.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    // Entries that are not ProjectViewNode are dropped, and an empty result becomes null, so every
    // later null-safe expression yields null rather than an empty array.
    val nodes = selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val delegator = DataSnapshotDelegator(nodes, this, session.project, JPanel())

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { nodes.psiItems(this) }
    // Copy goes through the same write-access check as cut and paste, so a client without write
    // access gets no copy provider either.
    sink[PlatformDataKeys.COPY_PROVIDER] = session.withCheckingPermissions {
      delegator.copyProvider
    }
    sink[PlatformDataKeys.CUT_PROVIDER] = session.withCheckingPermissions {
      delegator.cutProvider
    }
    sink[PlatformDataKeys.PASTE_PROVIDER] = session.withCheckingPermissions {
      delegator.pasteProvider
    }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = session.withCheckingPermissions {
      BackendProjectViewDeleteElementProvider
    }
    // Set only when exactly one node is selected; a selection of two nodes gives null here.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes?.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes?.toTypedArray()
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { nodes?.toTypedArray() }
    // psiItems returns null when no node resolves to a file-system item, so these keys stay null
    // rather than empty.
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { nodes.psiItems(this)?.map { it.virtualFile }?.toTypedArray() }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { nodes.psiItems(this)?.firstOrNull()?.virtualFile }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { nodes?.map { it.value }?.filterIsInstance<PsiElement>()?.toTypedArray() }
    sink.lazy(LangDataKeys.PSI_ELEMENT) { nodes?.map { it.value }?.filterIsInstance<PsiElement>()?.firstOrNull() }
    // The first selected directory wins; otherwise the directory containing the first selected
    // file is used, so selecting only Foo.kt inside src yields src.
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      val psis = nodes.psiItems(this) ?: return@lazy null
      psis.filterIsInstance<PsiDirectory>().firstOrNull()
        ?: psis.firstNotNullOfOrNull{ (it as? PsiFile)?.containingDirectory }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      val psis = nodes.psiItems(this) ?: return@lazy null
      // Items without a module are skipped, and a module is returned only when all remaining items
      // share one; items from two modules give null.
      psis.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }.distinct().singleOrNull()
    }

    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      val node = nodes?.singleOrNull() ?: return@lazy null
      moduleContext(session.project, node.value)
    }

    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // With no nodes, an empty array is passed to moduleContexts.
      moduleContexts(session.project, nodes?.mapNotNull { it.value }?.toTypedArray() ?: arrayOf()).toTypedArray()
    }

    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * When write access is denied, the getter is never called and null is returned.
   */
  private fun <T> ClientProjectSession.withCheckingPermissions(getter: () -> T): T? {
    val permissionManager = ClientPermissionManager.getInstance(this)
    if (!permissionManager.hasFileWriteAccess()) {
      return null
    }
    return getter()
  }

  companion object {
    /**
     * Nodes that resolve to no file-system item are dropped, and a selection where none resolve
     * returns null instead of an empty list.
     */
    private fun List<ProjectViewNode<*>>?.psiItems(provider: BackendProjectViewDataProvider): List<PsiFileSystemItem>? =
      this?.mapNotNull(provider::findPsiFileSystemItem).takeIf { it?.isNotEmpty() == true }
  }

  /**
   * The node value is tried first as a file-system item, then as a PSI element's containing file,
   * and finally the node's virtual file is looked up in the node's project.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    return node.value as? PsiFileSystemItem
           ?: (node.value as? PsiElement)?.containingFile
           ?: (node as? ProjectViewNode)?.virtualFile?.let { PsiUtilCore.findFileSystemItem(node.project, it) }
  }

  private class DataSnapshotDelegator(
    private val nodes: List<ProjectViewNode<*>>?,
    private val provider: BackendProjectViewDataProvider,
    project: Project,
    panel: JPanel,
  ) : CopyPasteDelegator(project, panel) {
    /**
     * Yields an empty array when nothing resolves, since psiItems returns null in that case.
     */
    override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
      nodes.psiItems(provider)?.toTypedArray() ?: emptyArray()
  }
}
