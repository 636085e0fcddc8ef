/*
 * Builds the run-configuration form for Rector with three editable fields (paths, config file,
 * extra arguments) and a read-only field showing fixed arguments. The fields start from the
 * constructor's options. resetEditorFrom copies a configuration's options into them, and
 * applyEditorTo writes the field text back. Paths travel as one space-joined string and are split
 * on single spaces when applied.
 */
package com.jetbrains.php.rector.run

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.textFieldWithBrowseButton
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.rector.RectorBundle
import javax.swing.JPanel

class RectorConfigurationSettingsEditor(
    private val project: Project,
    private val options: RectorRunConfigurationOptions
) : SettingsEditor<RectorRunConfiguration>() {
    private val dirToProcess = FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor().let {
        textFieldWithBrowseButton(project, RectorBundle.message("rector.dir.selector.title"), it)
    }.apply {
        // With no stored paths, the field falls back to the guessed project directory's path; the
        // `!!` throws if no directory can be guessed.
        text = if (options.pathsToProcess.isNotEmpty()) options.pathsToProcess.joinToString(" ") else ProjectUtil.guessProjectDir(project)!!.path
    }
    private val rectorConfigPath = FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor().let {
        textFieldWithBrowseButton(project, RectorBundle.message("rector.config.selector.title"), it)
    }.apply {
        text = options.rectorConfigPath ?: ""
    }
    private val additionalArgs = JBTextField(options.additionalOptions ?: "")

    override fun resetEditorFrom(s: RectorRunConfiguration) {
        // Unlike construction, an empty path list resets the field to an empty string, not the
        // project directory.
        dirToProcess.text = if (s.options.pathsToProcess.isNotEmpty()) s.options.pathsToProcess.joinToString(" ") else ""
        rectorConfigPath.text = s.options.rectorConfigPath ?: ""
        additionalArgs.text = s.options.additionalOptions ?: ""
    }

    override fun applyEditorTo(s: RectorRunConfiguration) {
        // Splitting on " " means an empty field yields a one-element list holding "", and a path
        // containing a space becomes two entries.
        s.options.pathsToProcess = dirToProcess.text.split(" ").toMutableList()
        s.options.additionalOptions = additionalArgs.text
        s.options.rectorConfigPath = rectorConfigPath.text
    }

    /**
     * Declared after the fields so they are initialized before the panel lambda places them.
     */
    private val mainPanel = panel {
        row(RectorBundle.message("rector.dir.to.process.field")) {
            cell(dirToProcess)
                .align(AlignX.FILL)
        }
        row(RectorBundle.message("rector.config.path.field")) {
            cell(rectorConfigPath)
                .align(AlignX.FILL)
        }
        row(RectorBundle.message("rector.additional.args.field")) {
            cell(additionalArgs)
                .align(AlignX.FILL)
        }
        row(RectorBundle.message("rector.hardcoded.args.field")) {
            // Shown only as non-editable, non-focusable text; nothing here applies it to the
            // configuration.
            val defaultArguments = "--output-format=json --dry-run"
            val hardCodedArguments = JBTextField(defaultArguments)
            hardCodedArguments.isEditable = false
            hardCodedArguments.isFocusable = false
            cell(hardCodedArguments)
                .align(AlignX.FILL)
        }
    }

    override fun createEditor(): JPanel = mainPanel
}
