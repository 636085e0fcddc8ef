/*
 * Registers the highlighter service on the application. It then checks that performing the action
 * with an empty data context flips the service's isHighlighted flag.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.thinclient.lux.service.LuxHighlighterService
import com.intellij.serviceContainer.ComponentManagerImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LuxHighlighterActionTest {
  @Test
  fun performingTheActionTogglesTheServiceFlag() {
    (ApplicationManager.getApplication() as ComponentManagerImpl).registerService(LuxHighlighterService::class.java.name, LuxHighlighterService::class.java.name)
    val service = LuxHighlighterService.getInstance()
    // The starting value is read rather than assumed, so the check holds whichever way the flag
    // stands.
    val before = service.isHighlighted
    LuxHighlighterAction().actionPerformed(AnActionEvent.createFromDataContext("", null, com.intellij.openapi.actionSystem.DataContext.EMPTY_CONTEXT))
    assertEquals(!before, service.isHighlighted)
  }
}
