/*
 * Supplies action data for a project view selection held by a client project session on the
 * backend. The factory takes the session and selection out of an incoming data provider and wraps
 * them in a Provider. The Provider answers the IDE view and the edit-provider keys directly, and
 * routes keys that need node or PSI resolution through a background data provider into
 * getSlowData. Selected nodes are narrowed to project view nodes and mapped to file system PSI
 * items. Copy, cut, paste and delete providers are handed out only when the session's permission
 * manager reports file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.DeleteHandler
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CustomizedDataContext
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun create(dataProvider: DataProvider): DataProvider? {
    // If either the session or the selection is absent, no provider is created and null is
    // returned.
    val session = BackendDataKeys.PROJECT_SESSION.getData(dataProvider) ?: return null
    val selection = BackendDataKeys.PROJECT_VIEW_SELECTION.getData(dataProvider) ?: return null
    return Provider(session, selection)
  }

  class Provider(
    private val session: ClientProjectSession,
    private val selection: BackendProjectViewSelection,
  ) : DataProvider {
    /**
     * Built once per Provider with a throwaway JPanel as its component; its selected elements are
     * recomputed from getPsiItems on each request, and an empty selection yields EMPTY_ARRAY.
     */
    private val delegator: CopyPasteDelegator = object : CopyPasteDelegator(session.project, JPanel()) {
      override fun getSelectedElements(): Array<PsiElement> =
        getPsiItems()?.toTypedArray<PsiElement>() ?: PsiElement.EMPTY_ARRAY
    }

    fun getSession(): ClientProjectSession = session

    fun getSelection(): BackendProjectViewSelection = selection

    /**
     * Resolves the selection against the session on every call and drops nodes that are not
     * project view nodes; an empty result becomes null so callers can chain with safe calls.
     */
    fun getNodes(): List<ProjectViewNode<*>>? {
      return selection.getNodes(session)
        .filterIsInstance<ProjectViewNode<*>>()
        .ifEmpty { null }
    }

    /**
     * Nodes that resolve to no file system item are skipped, and if none remain the result is null
     * rather than an empty list.
     */
    fun getPsiItems(): List<PsiFileSystemItem>? {
      return getNodes()
        ?.mapNotNull(::findPsiFileSystemItem)
        ?.ifEmpty { null }
    }

    fun getDelegator() = delegator

    override fun getData(dataId: String): Any? {
      if (PlatformDataKeys.BGT_DATA_PROVIDER.`is`(dataId)) return DataProvider { getSlowData(it) }
      // The lambda defers PSI resolution until the IDE view asks for items.
      if (LangDataKeys.IDE_VIEW.`is`(dataId))  return BackendIdeView { getPsiItems() }
      if (PlatformDataKeys.COPY_PROVIDER.`is`(dataId)) return withCheckingPermissions(session) { getDelegator().copyProvider }
      if (PlatformDataKeys.CUT_PROVIDER.`is`(dataId)) return withCheckingPermissions(session) { getDelegator().cutProvider }
      if (PlatformDataKeys.PASTE_PROVIDER.`is`(dataId)) return withCheckingPermissions(session) { getDelegator().pasteProvider }
      if (PlatformDataKeys.DELETE_ELEMENT_PROVIDER.`is`(dataId)) return withCheckingPermissions(session) { DeleteHandler.DefaultDeleteProvider() }
      return null
    }

    fun getSlowData(dataId: String): Any? {
      if (CommonDataKeys.NAVIGATABLE_ARRAY.`is`(dataId)) return getNodes()?.toTypedArray()
      if (PlatformDataKeys.VIRTUAL_FILE_ARRAY.`is`(dataId)) return getPsiItems()?.map(PsiFileSystemItem::getVirtualFile)?.toTypedArray()
      // Takes the first resolved item, so selecting a file and then a directory yields the file's
      // virtual file.
      if (CommonDataKeys.VIRTUAL_FILE.`is`(dataId)) return getPsiItems()?.firstOrNull()?.virtualFile
      if (LangDataKeys.PSI_ELEMENT_ARRAY.`is`(dataId)) return getNodes()?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
      if (LangDataKeys.PSI_ELEMENT.`is`(dataId)) return getNodes()?.firstNotNullOfOrNull { it.value as? PsiElement }
      if (LangDataKeys.PASTE_TARGET_PSI_ELEMENT.`is`(dataId)) {
        // A selected directory wins; otherwise the directory of the first selected file is used
        return getPsiItems()?.filterIsInstance<PsiDirectory>()?.firstOrNull()
               ?: getPsiItems()?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
      }
      // Gives a module only when every item that has a module maps to the same one; items in two
      // different modules, or in none, give null.
      if (PlatformCoreDataKeys.MODULE.`is`(dataId)) return getPsiItems()?.mapNotNull(ModuleUtilCore::findModuleForPsiElement)?.distinct()?.singleOrNull()
      if (LangDataKeys.MODULE_CONTEXT.`is`(dataId)) {
        // With no nodes, or with more than one, EXPLICIT_NULL is returned, which marks the answer
        // as a deliberate null instead of an unknown key.
        val nodes = getNodes() ?: return CustomizedDataContext.EXPLICIT_NULL
        val node = nodes.singleOrNull() ?: return CustomizedDataContext.EXPLICIT_NULL
        return session.project.moduleContext(node.value) ?: CustomizedDataContext.EXPLICIT_NULL
      }
      if (LangDataKeys.MODULE_CONTEXT_ARRAY.`is`(dataId)) {
        // Nodes whose value is null are skipped; with no selection, moduleContexts is called with
        // no elements.
        val elements = getNodes()?.mapNotNull(ProjectViewNode<*>::getValue)?.toTypedArray() ?: emptyArray()
        return session.project.moduleContexts(*elements).toTypedArray()
      }
      if (ModuleGroup.ARRAY_DATA_KEY.`is`(dataId)) {
        return getNodes()?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
      }
      return null
    }

    // Editing providers are only handed out to clients with write access to files
    private fun withCheckingPermissions(session: ClientProjectSession, getter: () -> Any): Any? {
      // Permission is checked each time an edit provider is requested, not when the Provider is
      // built.
      val manager = ClientPermissionManager.getInstance(session)
      if (!manager.hasFileWriteAccess()) return null
      return getter()
    }

    /**
     * Tries, in order, the node value itself as a file or directory, then the containing file of a
     * PSI value, then the node's virtual file.
     */
    private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
      (node.value as? PsiFileSystemItem)?.let { return it }
      val element = node.value as? PsiElement
      // A PSI value without a containing file yields null here, and the virtual-file lookup below
      // is not tried.
      if (element != null) return element.containingFile
      // Nodes without a PSI value are resolved through their virtual file
      val file = (node as? ProjectViewNode<*>)?.virtualFile ?: return null
      return PsiUtilCore.findFileSystemItem(node.project, file)
    }
  }
}
