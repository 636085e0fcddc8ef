/*
 * Shows a tree of remote project nodes as a project view pane. A ThinClientTreeModel built from
 * the binding is wrapped in an AsyncTreeModel, and createComponent builds the JTree, its handlers,
 * drag-and-drop and scroll pane the first time it runs. The pane's id, weight, title, icon, popup
 * group and DnD switch are all read from binding.model. Selection runs a TreeVisitor that makes a
 * path visible and selects it, falling back to the select-in target by file, and refreshes re-run
 * visitors over the async model and pass the found paths back to the tree model. treeProperty
 * publishes the current tree until dispose clears it.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.OpenSourceUtil
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * The pane is created with a binding and builds no Swing component until createComponent is
 * called, so tree-dependent methods check myTree first.
 */
class ThinClientProjectViewPane(
    val binding: ThinClientProjectViewPaneBinding,
) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
    /**
     * Source of nodes, invalidated by updateFromRoot and told which paths to refresh by
     * updatePresentationsFromRoot and refresh.
     */
    private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
    /**
     * Loads nodes off the event thread for the JTree, and takes this pane as its parent so its
     * lifetime ends with the pane.
     */
    private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
    /**
     * Created on the first createComponent call and reused after that.
     */
    private var myPanel: JComponent? = null

    /**
     * The same instance as myTreeModel, so outside callers and the pane act on one model.
     */
    val model: ThinClientTreeModel = myTreeModel
    /**
     * Created once here and returned by createSelectInTarget, and also used as the fallback in
     * selectCB.
     */
    val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)

    override fun getId(): String =
        binding.model.id

    override fun getWeight(): Int =
        binding.model.weight

    override fun getTitle(): String =
        binding.model.name

    override fun getIcon(): Icon =
        binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * Every ordering, grouping and filtering option in this group returns false, so the pane
     * declares none of them.
     */
    override fun supportsManualOrder(): Boolean = false
    override fun supportsAbbreviatePackageNames(): Boolean = false
    override fun supportsCompactDirectories(): Boolean = false
    override fun supportsFlattenModules(): Boolean = false
    override fun supportsHideEmptyMiddlePackages(): Boolean = false
    override fun supportsShowExcludedFiles(): Boolean = false
    override fun supportsShowLibraryContents(): Boolean = false
    override fun supportsShowModules(): Boolean = false
    override fun supportsFoldersAlwaysOnTop(): Boolean = false
    override fun supportsSortByType(): Boolean = false
    override fun supportsSortByTime(): Boolean = false

    /**
     * Null until createComponent builds the tree, and reset to null in dispose, so observers can
     * follow the tree's lifetime.
     */
    val treeProperty: Property<JTree?> = Property(null)

    override fun createComponent(): JComponent {
        // The tree and all its handlers are installed only once, and later calls only refresh the
        // panel's UI.
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel).apply {
                this.name = id + decryptString(-1938227103, -1938202396, 19879465390199L.toInt())
                // The root is hidden and root handles are shown, so top-level children still get
                // expand arrows.
                this.isRootVisible = false
                this.showsRootHandles = true
            }

            TreeUtil.installActions(myTree)
            ToolTipManager.sharedInstance().registerComponent(myTree)

            // Auto-expansion depends on the registry flag, never applies to the auto-expand root
            // path, and otherwise is decided per node by isAutoExpandNode on the path's last
            // AbstractTreeNode.
            object : SmartExpander(myTree) {
                override fun canAutoExpand(): Boolean {
                    return Registry.`is`("project.tree.structure.auto.expand")
                }

                override fun canAutoExpand(path: TreePath): Boolean {
                    if (TreeModelUtil.isAutoExpandRoot(path)) return false
                    val node = TreeUtil.getLastUserObject(AbstractTreeNode::class.java, path)
                    return isAutoExpandNode(node)
                }
            }.installOn(myTree)

            initTreeHandlers()
            enableDnD()
            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
            // Published after every handler is installed, so observers get a fully set-up tree.
            treeProperty.set(myTree)

            myTree.addMouseListener(object : MouseAdapter() {
                override fun mousePressed(e: MouseEvent) {
                    // a right click selects the row under the cursor before the popup menu opens
                    if (!SwingUtilities.isRightMouseButton(e)) return
                    val source = e.component as? JTree ?: return
                    val path = source.getClosestPathForLocation(e.x, e.y) ?: return
                    if (!source.isPathSelected(path)) source.selectionPath = path
                }
            })

            // Listens for selection changes so the framework's listener can restore a selection
            // lost when nodes are reloaded.
            myTree.addTreeSelectionListener(RestoreSelectionListener())
            PopupHandler.installPopupMenu(
                tree,
                binding.model.popupActionGroup,
                decryptString(-1938227098, -1938211244, 19879465390199L.toInt())
            )
        }
        // On a repeat call, the existing panel gets its look-and-feel updated in place. On the
        // first call, the tree is wrapped in a new scroll pane, so myPanel is set on both paths
        // before it is returned.
        myPanel?.let {
            SwingUtilities.updateComponentTreeUI(it)
        } ?: run {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        }

        return myPanel!!
    }

    override fun dispose() {
        // Cleared before the base dispose, so observers drop their reference to the tree first.
        treeProperty.set(null)
        super.dispose()
    }

    /**
     * Binds two shortcuts to the tree: Escape cancels a pending cut and Enter opens the selected
     * items.
     */
    private fun initTreeHandlers() {
        object : DumbAwareAction() {
            override fun getActionUpdateThread(): ActionUpdateThread {
                return ActionUpdateThread.EDT
            }

            override fun actionPerformed(e: AnActionEvent) {
                // After clearing the cut marker, the model is invalidated from the root so the
                // tree is reloaded without it.
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                // Escape is enabled only while at least one node is marked as cut.
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(
            CommonShortcuts.ESCAPE,
            tree
        )

    object: DumbAwareAction() {
        override fun getActionUpdateThread(): ActionUpdateThread {
            return ActionUpdateThread.EDT
        }

        override fun actionPerformed(e: AnActionEvent) {
            // Opens sources for whatever the data context provides, with the second argument
            // requesting focus on the opened editor.
            OpenSourceUtil.openSourcesFrom(e.dataContext, true)
        }
    }.registerCustomShortcutSet(
        CommonShortcuts.ENTER,
    tree)
    }

    /**
     * One provider object serves delete, copy, cut and paste. SELECTED_ITEM and VIRTUAL_FILE are
     * set only when exactly one node or file is selected; for example, two selected file nodes
     * give null for both but an array of two.
     */
    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)

            sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
            sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
            sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
            sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

        val nodes = getSelectedNodes()
        val files = getSelectedVirtualFiles()

        sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
        sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
        // An empty file selection is published as null instead of an empty array.
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.ifEmpty { null }
    }

    override fun enableDnD() {
        // DnD is skipped in headless mode, when the binding disables it, or when the registry flag
        // below is off.
        if (application.isHeadlessEnvironment || !binding.model.dndEnabled) return

        if (Registry.`is`(decryptString(-1973742909, 1973719243, 72325275517656L.toInt()))) {
            val target: DnDTarget = ThinClientDnDTarget(this)
            val source: DnDSource = ThinClientDnDSource(this)
            // Source and target are registered on the same tree, so drags start from it and drop
            // into it.
            DnDManager.getInstance().run {
                registerSource(source, myTree)
                registerTarget(target, myTree)
            }
        }
    }

    override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget = selectInTarget

    /**
     * The restoreExpandedPaths flag is ignored, because the parameterless version always saves and
     * restores expanded paths.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback =
        updateFromRoot()

    fun updateFromRoot(): ActionCallback {
        // REJECTED before createComponent has built the tree.
        if (myTree == null) return ActionCallback.REJECTED
        // Expanded paths are saved before invalidation and restored after it; invalidating first
        // would lose the expansion state to restore.
        saveExpandedPaths()
        myTreeModel.invalidate()
        restoreExpandedPaths()
        return ActionCallback.DONE
    }

    /**
     * Refreshes the presentation, not the structure, of every node that is already loaded.
     */
    fun updatePresentationsFromRoot() {
        if (myTree == null) return

        myTreeModel.runOrInvokeLater {
            val paths = mutableListOf<TreePath>()
            // allowLoading is false, so the walk covers only nodes already loaded and loads no new
            // children.
            val promise = myAsyncTreeModel.accept(
                object : TreeVisitor {
                    // Records each visited path and always continues, so the whole loaded tree is
                    // walked.
                    override fun visit(path: TreePath) = paths.add(path).let { TreeVisitor.Action.CONTINUE }
                }, false
            )
            // The paths are refreshed only after the walk completes, and in one call.
            promise.onSuccess { myTreeModel.refresh(paths, false) }
        }
    }

    /**
     * The visitor picks at most one path, and only that path is refreshed, with structure passed
     * through. A null result refreshes nothing.
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            val promise = myAsyncTreeModel.accept(visitor, allowLoading)
            promise.onSuccess { path ->
                path?.let { myTreeModel.refresh(listOf(it), structure) }
            }
        }
    }

    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    /**
     * For example, a ThinClientProjectViewNode with id 5 is searched for in the tree, and the
     * callback is done once that path is selected. An element that is not such a node gets a
     * cancelled promise instead of a search. When the search reports an error and a file is given,
     * the select-in target tries the file; with no file the callback is rejected.
     */
    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val callback = ActionCallback()
        val id = (element as? ThinClientProjectViewNode)?.id

        val selectPromise = id?.let {
            select(it, requestFocus)
        } ?: Promises.cancelledPromise()

        selectPromise.onSuccess {
            callback.setDone()
        }.onError {
            if (file != null) {
                selectInTarget.selectIn(myProject, file, requestFocus)
                    .onSuccess { callback.setDone() }
                    .onError { callback.setRejected() }
            } else {
                callback.setRejected()
            }
        }

        return callback
    }

    /**
     * Builds a visitor from the binding's model and the node id, then delegates to the
     * visitor-based select.
     */
    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        val visitor = ThinClientTreeVisitor(binding.model, id)
        val result = select(visitor, requestFocus)
        return result
    }

    /**
     * promiseMakeVisible expands the tree toward the path. Selection and focus happen only when it
     * finds a non-null path, and focus only when requestFocus is true.
     */
    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        val promise = TreeUtil.promiseMakeVisible(tree, visitor)
        return promise.onSuccess { path ->
            path?.let {
                TreeUtil.selectPath(tree, path)
                if (requestFocus) tree.requestFocus()
            }
        }
    }

    /**
     * Only rows whose user object is an AbstractTreeNode are included.
     */
    private fun getSelectedNodes(): Array<AbstractTreeNode<*>> =
        super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

    /**
     * Selected nodes that are not ThinClientProjectViewNode, or that have no file, are dropped, so
     * the array can be shorter than the selection.
     */
    private fun getSelectedVirtualFiles(): Array<VirtualFile> {
        val nodes = getSelectedNodes()
        val files = nodes.mapNotNull { node ->
            when (node) {
                is ThinClientProjectViewNode -> node.getVirtualFile()
                else -> null
            }
        }
        return files.toTypedArray()
    }

    /**
     * Holds 23 stored strings filled in init and a parallel table of decoded results filled on
     * first use.
     */
    private companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(23)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 7
            var position = -1
            var xorKey = 34
            var secondBlock = false
            // the data holds length-prefixed chunks, each masked with a repeating 7-value pattern
            while (true) {
                // Each chunk starts one character after the length character that precedes it.
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each character is XORed with the block key combined with a mask chosen by
                    // its position modulo 7.
                    chars[index] = (chars[index].code xor (xorKey xor chunkMask(index % 7))).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                // If more data remains, the character at the new position gives the next chunk's
                // length.
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // After the second block is read, the loop ends; otherwise the second block starts
                // with its own initial length and key.
                if (secondBlock) break
                data = ""
                dataLength = data.length
                chunkLength = 4
                position = -1
                xorKey = 50
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(23)
        }

        /**
         * The caller passes index % 7, so slot is always in 0..6 and the else branch serves slot
         * 6.
         */
        private fun chunkMask(slot: Int): Int = when (slot) {
            0 -> 31
            1 -> 25
            2 -> 74
            3 -> 121
            4 -> 73
            5 -> 6
            else -> 39
        }

        /**
         * Values 0..254 are listed and everything else maps to 150. The caller masks its input
         * with 0xff, so only 255 reaches the else branch.
         */
        private fun keyShift(value: Int): Int = when (value) {
            0 -> 120; 1 -> 94; 2 -> 29; 3 -> 225; 4 -> 243; 5 -> 115; 6 -> 88; 7 -> 13
            8 -> 121; 9 -> 194; 10 -> 46; 11 -> 154; 12 -> 43; 13 -> 50; 14 -> 164; 15 -> 96
            16 -> 110; 17 -> 69; 18 -> 36; 19 -> 210; 20 -> 196; 21 -> 84; 22 -> 132; 23 -> 86
            24 -> 30; 25 -> 241; 26 -> 85; 27 -> 55; 28 -> 175; 29 -> 53; 30 -> 173; 31 -> 177
            32 -> 135; 33 -> 3; 34 -> 25; 35 -> 32; 36 -> 21; 37 -> 68; 38 -> 87; 39 -> 97
            40 -> 109; 41 -> 28; 42 -> 98; 43 -> 223; 44 -> 14; 45 -> 8; 46 -> 106; 47 -> 112
            48 -> 195; 49 -> 102; 50 -> 18; 51 -> 153; 52 -> 224; 53 -> 40; 54 -> 245; 55 -> 66
            56 -> 10; 57 -> 253; 58 -> 187; 59 -> 244; 60 -> 172; 61 -> 208; 62 -> 152; 63 -> 11
            64 -> 234; 65 -> 119; 66 -> 192; 67 -> 200; 68 -> 205; 69 -> 184; 70 -> 57; 71 -> 176
            72 -> 230; 73 -> 211; 74 -> 199; 75 -> 56; 76 -> 203; 77 -> 170; 78 -> 215; 79 -> 48
            80 -> 64; 81 -> 99; 82 -> 165; 83 -> 145; 84 -> 239; 85 -> 73; 86 -> 16; 87 -> 146
            88 -> 81; 89 -> 191; 90 -> 108; 91 -> 59; 92 -> 137; 93 -> 15; 94 -> 228; 95 -> 51
            96 -> 95; 97 -> 222; 98 -> 221; 99 -> 183; 100 -> 158; 101 -> 143; 102 -> 188; 103 -> 129
            104 -> 235; 105 -> 4; 106 -> 220; 107 -> 125; 108 -> 38; 109 -> 190; 110 -> 49; 111 -> 251
            112 -> 168; 113 -> 214; 114 -> 61; 115 -> 219; 116 -> 202; 117 -> 226; 118 -> 20; 119 -> 134
            120 -> 22; 121 -> 52; 122 -> 103; 123 -> 163; 124 -> 237; 125 -> 90; 126 -> 63; 127 -> 47
            128 -> 138; 129 -> 31; 130 -> 24; 131 -> 72; 132 -> 247; 133 -> 78; 134 -> 100; 135 -> 0
            136 -> 206; 137 -> 212; 138 -> 37; 139 -> 207; 140 -> 92; 141 -> 34; 142 -> 201; 143 -> 131
            144 -> 17; 145 -> 27; 146 -> 179; 147 -> 140; 148 -> 148; 149 -> 118; 150 -> 83; 151 -> 171
            152 -> 35; 153 -> 174; 154 -> 189; 155 -> 44; 156 -> 123; 157 -> 217; 158 -> 62; 159 -> 147
            160 -> 142; 161 -> 74; 162 -> 213; 163 -> 227; 164 -> 71; 165 -> 65; 166 -> 250; 167 -> 157
            168 -> 58; 169 -> 169; 170 -> 104; 171 -> 193; 172 -> 240; 173 -> 133; 174 -> 79; 175 -> 126
            176 -> 107; 177 -> 167; 178 -> 23; 179 -> 42; 180 -> 76; 181 -> 229; 182 -> 162; 183 -> 77
            184 -> 128; 185 -> 252; 186 -> 198; 187 -> 111; 188 -> 89; 189 -> 2; 190 -> 5; 191 -> 233
            192 -> 26; 193 -> 156; 194 -> 130; 195 -> 151; 196 -> 254; 197 -> 93; 198 -> 180; 199 -> 231
            200 -> 185; 201 -> 209; 202 -> 113; 203 -> 144; 204 -> 67; 205 -> 19; 206 -> 204; 207 -> 216
            208 -> 75; 209 -> 136; 210 -> 139; 211 -> 255; 212 -> 181; 213 -> 238; 214 -> 232; 215 -> 12
            216 -> 160; 217 -> 159; 218 -> 218; 219 -> 155; 220 -> 114; 221 -> 70; 222 -> 45; 223 -> 54
            224 -> 101; 225 -> 60; 226 -> 39; 227 -> 242; 228 -> 41; 229 -> 80; 230 -> 236; 231 -> 122
            232 -> 6; 233 -> 82; 234 -> 7; 235 -> 127; 236 -> 246; 237 -> 166; 238 -> 1; 239 -> 149
            240 -> 186; 241 -> 182; 242 -> 178; 243 -> 124; 244 -> 105; 245 -> 9; 246 -> 249; 247 -> 117
            248 -> 248; 249 -> 33; 250 -> 197; 251 -> 141; 252 -> 161; 253 -> 91; 254 -> 116
            else -> 150
        }

        // decodes a stored string on first use and caches the result
        fun decryptString(selector: Int, seed: Int, key: Int): String {
            // selector, key and the constant are combined and cut to 16 bits, and the result must
            // fall below 23 to index the tables.
            val index = (selector xor key xor 0x1015) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first stored character picks one shift, which is subtracted
                // from both starting keys.
                val shift = keyShift(chars[0].code and 0xff)
                val mixed = seed xor key
                // The even key starts from the low byte of seed xor key and the odd key from the
                // next byte. Adding 256 wraps a negative difference back into 0..255, for example
                // 10 - 30 = -20 becomes 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character is
                // decoded, its key is rotated right by 3 within 8 bits and XORed with that decoded
                // character; for example, a key of 0x10 rotates to 0x02 before the XOR.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The result is stored, so later calls with the same index return it without
                // decoding again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
