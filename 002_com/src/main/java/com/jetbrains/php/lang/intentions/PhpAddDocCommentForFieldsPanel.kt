/*
 * Shows a checkbox for adding PHPDoc and, beneath it, a radio group choosing between properties
 * without a declared type and all properties; the group is enabled only while the checkbox is
 * ticked. Both choices are loaded from project properties. apply() writes the widget state into
 * the fields, getDocOption() turns them into a PhpGenerateDocOption, and rememberChoices() stores
 * them, so apply() must run before either.
 */
package com.jetbrains.php.lang.intentions

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.bind
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.jetbrains.php.PhpBundle

class PhpAddDocCommentForFieldsPanel(private val project: Project) {
    private lateinit var checkBox: Cell<JBCheckBox>
    /**
     * A missing stored value means true, matching the default passed when it is saved.
     */
    private var addPhpDoc = PropertiesComponent.getInstance(project).getValue(ADD_PHP_DOC)?.toBoolean() ?: true
    private var addPhpDocForAllProperties = PropertiesComponent.getInstance(project).getValue(ADD_PHP_DOC_FOR_ALL_PROPERTIES)?.toBoolean() ?: false
    val panel: DialogPanel = panel {
        row {
            checkBox = checkBox(PhpBundle.message("checkbox.add.phpdoc"))
                .bindSelected({ addPhpDoc }) { addPhpDoc = it }
        }
        // The radio values false and true are written straight into addPhpDocForAllProperties by
        // the bind call below.
        buttonsGroup(indent = true) {
            row {
                radioButton(PhpBundle.message("radio.only.for.properties.without.declared.type"), false)
                    .selected(true)
            }
            row {
                radioButton(PhpBundle.message("radio.for.all.properties"), true)
                    .selected(false)
            }
        }.bind({ addPhpDocForAllProperties }, { addPhpDocForAllProperties = it }).enabledIf(checkBox.selected)

    }

    fun apply() {
        panel.apply()
    }

    fun getDocOption(): PhpGenerateDocOption {
        // An unticked checkbox gives NONE whatever the radio choice, e.g. false/true still yields
        // NONE.
        if (!addPhpDoc) return PhpGenerateDocOption.NONE
        return if (addPhpDocForAllProperties) PhpGenerateDocOption.ALWAYS else PhpGenerateDocOption.WITHOUT_DECLARED_TYPE
    }

    fun rememberChoices() {
        // Passing the default means a value equal to it is removed rather than stored, which the
        // null fallbacks above read back as the same default.
        PropertiesComponent.getInstance(project).setValue(ADD_PHP_DOC, addPhpDoc, true)
        PropertiesComponent.getInstance(project).setValue(ADD_PHP_DOC_FOR_ALL_PROPERTIES, addPhpDocForAllProperties, false)
    }

    companion object {
        private const val ADD_PHP_DOC = "php.add.doc.comment.for.fields.panel.add.php.doc"
        private const val ADD_PHP_DOC_FOR_ALL_PROPERTIES = "php.add.doc.comment.for.fields.panel.add.php.doc.for.all.properties"
    }
}
