/*
 * Toggle action whose check mark is read from the highlighter service's isHighlighted flag;
 * flipping it writes the new state straight back, so the action keeps no state of its own.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareToggleAction
import com.jetbrains.thinclient.lux.service.BeControlHighlighterService

class BeControlHighlighterAction : DumbAwareToggleAction() {
    /**
     * The service is fetched anew on every access through this getter, not stored in a field.
     */
    private val highlighterService: BeControlHighlighterService
        get() = BeControlHighlighterService.getInstance()

    override fun isSelected(e: AnActionEvent): Boolean = highlighterService.isHighlighted

    override fun setSelected(e: AnActionEvent, state: Boolean) {
        highlighterService.isHighlighted = state
    }

    override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}
