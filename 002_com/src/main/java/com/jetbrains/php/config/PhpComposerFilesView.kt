/*
 * A settings form that lists the project's Composer JSON files in a one-column table and writes
 * the list back to the Composer services. The rows are the shared state: reset fills them with the
 * main config first, followed by sub-project configs, and apply treats whatever file sits in the
 * first row as the main config and every later row as a sub-project config. Add and edit both go
 * through chooseComposerFile, which only returns a file not already in the table. isModified
 * compares the table with the stored configs.
 */
package com.jetbrains.php.config

import com.intellij.openapi.Disposable
import com.intellij.openapi.fileChooser.FileChooser
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.ui.MessageType
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ColoredTableCellRenderer
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.TableUtil
import com.intellij.ui.ToolbarDecorator
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.table.TableView
import com.intellij.util.ui.ColumnInfo
import com.intellij.util.ui.ListTableModel
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.configData.ComposerConfigManager
import com.jetbrains.php.util.ConfigurableForm
import java.awt.Point
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.table.TableCellRenderer

class PhpComposerFilesView(private val project: Project, private val parentDisposable: Disposable) : ConfigurableForm {

    /**
     * Computed once at construction and used both as the chooser's start folder and for the
     * relative paths the column shows. reset computes its own value again for sorting.
     */
    private val projectDir = ProjectUtil.guessProjectDir(project)

    private val tableView = TableView<VirtualFile>().apply {
        setModelAndUpdateColumns(ListTableModel<VirtualFile>(ComposerColumnInfo(projectDir)))
        setShowGrid(false)
    }

    private val toolbarDecorator = ToolbarDecorator.createDecorator(tableView, null).apply {
        setAddAction {
            PhpComposerFilesViewCollector.logAddEvent()
            chooseComposerFile(projectDir)?.let { tableView.listTableModel.addRow(it) }
        }
        disableUpDownActions()
        // Only the main config in the first row can be replaced
        setEditAction {
            PhpComposerFilesViewCollector.logEditEvent()
            chooseComposerFile(projectDir)?.let {
                // Removing and then inserting at index 0 keeps the replacement in the main-config
                // slot, with the other rows unchanged.
                tableView.listTableModel.removeRow(0)
                tableView.listTableModel.insertRow(0, it)
            }
        }
        setRemoveAction {
            PhpComposerFilesViewCollector.logRemoveEvent()
            TableUtil.removeSelectedItems(tableView)
        }
        // Edit is enabled only while the first row is selected, so row 0 exists whenever the edit
        // action runs.
        setEditActionUpdater { tableView.selectedRow == 0 }
    }

    private val component: JPanel = toolbarDecorator.createPanel()

    override fun getComponent(): JComponent = component

    override fun reset() {
        val projectDir = ProjectUtil.guessProjectDir(project)
        val configManager = ComposerConfigManager.getInstance(project)
        val mainConfig = configManager.mainConfig
        // Sub-projects are ordered by the string getRelativePath returns, so one whose path is
        // "a/composer.json" lands above one at "b/composer.json".
        val composerConfigs = configManager.subProjectConfigs.sortedBy { getRelativePath(it, projectDir) }
        val composerConfigList = mutableListOf<VirtualFile>()
        // When there is no main config, the list holds only sub-projects, and a later apply
        // promotes the first of them to main.
        mainConfig?.run { composerConfigList.add(this) }
        composerConfigList.addAll(composerConfigs)
        tableView.listTableModel.items = composerConfigList
    }

    override fun apply() {
        val composerConfigs = getComposerConfigs()
        // An empty table gives a null main path here and an empty sub-project list from drop(1).
        val mainConfigPath = composerConfigs.firstOrNull()?.path
        with(ComposerDataService.getInstance(project)) {
            // The library-update flag is read back from the same service, so only the path
            // changes.
            setConfigPathAndLibraryUpdateStatus(mainConfigPath, isUpdateLibrary)
        }
        val subProjectsConfigs = composerConfigs.drop(1)
        ComposerConfigManager.getInstance(project).subProjectConfigs = subProjectsConfigs
    }

    override fun isModified(): Boolean {
        val configuredConfigs = ComposerConfigManager.getInstance(project).allConfigs
        val currentConfigs = getComposerConfigs().toSet()
        // Compares membership only: the stored and shown configs must have the same size and the
        // same files. Row order does not affect the result.
        return !(configuredConfigs.size == currentConfigs.size && currentConfigs.containsAll(configuredConfigs))
    }

    private fun getComposerConfigs(): List<VirtualFile> {
        return tableView.listTableModel.items
    }

    /**
     * A column with an empty header whose cell value is each file's path relative to projectDir.
     */
    class ComposerColumnInfo(private val projectDir : VirtualFile?) : ColumnInfo<VirtualFile, String>("") {
        private val myRenderer: TableCellRenderer = object : ColoredTableCellRenderer() {
            override fun customizeCellRenderer(
                table: JTable, value: Any?, selected: Boolean, hasFocus: Boolean,
                row: Int, column: Int
            ) {
                if (value is String) {
                    append(value)
                    // Row 0 gets a gray suffix marking it as the main config, which matches the
                    // position apply reads it from.
                    if (row == 0) {
                        append(" " + PhpBundle.message("php.project.configurable.composer.main"), SimpleTextAttributes.GRAY_ATTRIBUTES)
                    }
                }
            }
        }

        override fun getRenderer(ref: VirtualFile?): TableCellRenderer = myRenderer

        override fun valueOf(item: VirtualFile?) = getRelativePath(item, projectDir)
    }

    private fun chooseComposerFile(projectDir: VirtualFile?): VirtualFile? {
        val file = FileChooser.chooseFile(
            FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor().withFileFilter {
                // Any file with a json extension is accepted, not only files with a particular
                // name.
                it.getExtension() == "json"
            },
            tableView,
            project,
            projectDir
        ) ?: return null
        // Duplicates are checked against the rows currently shown, not against the saved
        // configuration.
        if (file !in getComposerConfigs()) {
            return file
        }
        else {
            showErrorBalloon(PhpBundle.message("php.project.configurable.composer.duplicate.configurations"), getComponent())
            return null
        }
    }

    /**
     * The balloon is tied to parentDisposable so that it is disposed with the form. It fades after
     * 5000 ms and is anchored at the component's top-left corner, opening below it.
     */
    private fun showErrorBalloon(message: String, component: JComponent) {
        JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(
            message, MessageType.ERROR, null
        )
            .setDisposable(parentDisposable)
            .setFadeoutTime(5000)
            .createBalloon()
            .show(RelativePoint(component, Point(0, 0)), Balloon.Position.below)
    }
}
