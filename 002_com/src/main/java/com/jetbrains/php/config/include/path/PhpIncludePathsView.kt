/*
 * A settings form for editing a project's PHP include paths through a file tree with add-folder,
 * remove and exclude toolbar actions. Edits are not written at once but kept as pending added and
 * removed include and exclude path sets on the shared model. isModified reports whether any of
 * those sets holds an entry. apply writes the model's included and excluded path lists to
 * PhpIncludePathManager and then clears the model, while reset only clears it. Each add or remove
 * refreshes the tree and re-expands its marked nodes.
 */
package com.jetbrains.php.config.include.path

import com.intellij.icons.AllIcons
import com.intellij.openapi.fileChooser.FileChooser
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.guessProjectDir
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ToolbarDecorator
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.config.library.PhpIncludePathManager
import com.jetbrains.php.util.ConfigurableForm
import javax.swing.JComponent
import javax.swing.JTree

internal class PhpIncludePathsView(private val project: Project) : ConfigurableForm {
    /**
     * May be null; it is only used as the folder where the chooser opens.
     */
    private val projectDir: VirtualFile? = project.guessProjectDir()

    val model: PhpIncludePathsModel = PhpIncludePathsModel(project)
    val tree: PhpIncludeFileTree = PhpIncludeFileTree(model)

    private val dialogPanel = panel {
        row {
            val panel = ToolbarDecorator.createDecorator(tree.component as JTree)
                .setAddAction { addAction() }
                .setAddIcon(AllIcons.ToolbarDecorator.AddFolder)
                .setAddActionName(PhpBundle.message("php.include.path.action.add.text"))
                .setRemoveAction { removeAction() }
                .setRemoveActionUpdater { isRemoveActionAvailable() }
                .addExtraActions(ExcludeAction(tree, model))
                .createPanel()
            cell(panel)
                .align(AlignX.FILL)
        }
    }

    /**
     * Remove is enabled only when at least one selected file's path is currently included or
     * invalid.
     */
    private fun isRemoveActionAvailable(): Boolean {
        val includedPaths = model.allIncludedPaths
        val invalidPaths = model.getInvalidPaths()
        return tree.selectedFiles().any { includedPaths.contains(it.path) || invalidPaths.contains(it.path) }
    }

    private fun addAction() {
        val addedDirectories: MutableList<VirtualFile> = mutableListOf()
        val descriptor = FileChooserDescriptorFactory.createMultipleFoldersDescriptor()
        // The callback fills the list, so if no folders come back the check below skips every
        // update.
        FileChooser.chooseFiles(descriptor, project, tree.component, projectDir) { addedDirectories.addAll(it) }
        if (addedDirectories.isNotEmpty()) {
            // Add file paths back to the model
            addedDirectories
                .map(VirtualFile::getPath)
                .forEach { addedDir ->
                    if (!model.removedIncludePaths.remove(addedDir)) {
                        model.addedIncludePaths.add(addedDir)
                    }
                }
            // This runs before tree.update() because the wrapped tree nodes read model.basePath
            // when they build their names and children.
            model.updateBasePath()
            // Update UI
            tree.update()
            tree.promiseExpandMarkedNodes()
        }
    }

    private fun removeAction() {
        val invalidPaths = model.getInvalidPaths()
        // Clear Php Include Paths
        tree.selectedFiles().map(VirtualFile::getPath).forEach { selected ->
            if (invalidPaths.contains(selected) && model.allExcludedPaths.contains(selected)) {
                if (!model.addedExcludedPaths.remove(selected)) {
                    model.removedExcludedPaths.add(selected)
                }
            }
            // Remove files from the model
            if (!model.addedIncludePaths.remove(selected)) {
                model.removedIncludePaths.add(selected)
            }
        }
        // Update UI
        tree.update()
        tree.promiseExpandMarkedNodes()
    }

    override fun getComponent(): JComponent {
        return dialogPanel
    }

    override fun isModified(): Boolean {
        return model.addedIncludePaths.isNotEmpty()
            || model.removedIncludePaths.isNotEmpty()
            || model.addedExcludedPaths.isNotEmpty()
            || model.removedExcludedPaths.isNotEmpty()
    }

    override fun apply() {
        // model.clear() must come after both writes, because the lists are read from the model's
        // pending state.
        PhpIncludePathManager.getInstance(project).setIncludePath(model.allIncludedPaths.toList())
        PhpIncludePathManager.getInstance(project).setExcludePath(model.allExcludedPaths.toList())
        model.clear()
    }

    override fun reset() {
        // Only pending edits are discarded; nothing is read back from PhpIncludePathManager here.
        model.clear()
    }
}
