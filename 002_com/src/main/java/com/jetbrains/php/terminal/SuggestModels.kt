/*
 * Lists classes that extend the Eloquent Model class, found through the PHP index, and returns
 * their names as terminal completion suggestions.
 */
package com.jetbrains.php.terminal

import com.intellij.openapi.application.smartReadAction
import com.intellij.openapi.project.Project
import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.jetbrains.php.PhpIndex
import org.jetbrains.plugins.terminal.block.completion.spec.ShellCompletionSuggestion

internal suspend fun suggestModels(
  context: ShellRuntimeContext,
  project: Project,
): List<ShellCompletionSuggestion> {
  // Filled from inside the read action's callback, so it is complete only once that action
  // returns.
  val models = mutableListOf<String>()
  // Index access needs smart mode, so wait until indexing is finished
  smartReadAction(project) {
    PhpIndex.getInstance(project).processAllSubclasses("\\Illuminate\\Database\\Eloquent\\Model") { model ->
      val path = model.containingFile?.virtualFile?.path
      // Skip models from dependencies and IDE helper stubs
      if (path != null && !path.contains("vendor") && !path.contains("_ide_helper")) {
        models.add(model.name)
      }
      // Returning true lets the index keep visiting the remaining subclasses.
      true
    }
  }
  return models.map(::ShellCompletionSuggestion)
}
