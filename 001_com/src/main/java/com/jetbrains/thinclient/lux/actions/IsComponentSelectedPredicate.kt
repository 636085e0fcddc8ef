/*
 * Reports whether the inspector dialog has a selected component, and re-checks and notifies the
 * listener whenever that selection changes.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.ui.layout.ComponentPredicate

internal class IsComponentSelectedPredicate(private val dialog: LuxInspectorDialog) : ComponentPredicate() {
    override fun addListener(listener: (Boolean) -> Unit) {
        dialog.selectedComponent.afterChange({ component ->
            listener(invoke())
        })
    }

    override fun invoke(): Boolean {
        return dialog.selectedComponent.get() != null
    }
}
