/*
 * Toggle action tied to a shared highlighter service: the platform asks isSelected to draw the
 * check mark and calls setSelected with the state the user chose.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareToggleAction
import com.jetbrains.thinclient.lux.service.LuxHighlighterService

class LuxHighlighterAction : DumbAwareToggleAction() {
    private val highlighterService: LuxHighlighterService
        get() = LuxHighlighterService.getInstance()

    override fun isSelected(e: AnActionEvent): Boolean = highlighterService.isHighlighted

    override fun setSelected(e: AnActionEvent, state: Boolean) {
        highlighterService.isHighlighted = state
    }

    /**
     * Update checks, including isSelected, run on a background thread.
     */
    override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}
