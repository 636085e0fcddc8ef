/*
 * Shows a single add-override checkbox in a UI DSL panel; callers set its state with init and read
 * it back through isAddOverride.
 */
package com.jetbrains.php.lang.actions.generation

import com.intellij.openapi.Disposable
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.PhpBundle
import javax.swing.JPanel

class PhpAddOverrideForm : Disposable {
    private lateinit var addOverrideBox: JBCheckBox
    /**
     * Building the panel assigns addOverrideBox during construction, so the lateinit field is
     * ready before init or isAddOverride runs.
     */
    val topPanel: JPanel = panel {
        row {
            checkBox(PhpBundle.message("checkbox.add.override"))
                .also {
                    addOverrideBox = it.component
                }
        }
    }

    fun init(addOverride: Boolean) {
        addOverrideBox.isSelected = addOverride
    }

    val isAddOverride: Boolean
        get() = addOverrideBox.isSelected

    override fun dispose() {}
}
