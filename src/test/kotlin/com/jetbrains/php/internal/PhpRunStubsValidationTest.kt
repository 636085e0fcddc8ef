/*
 * Drives the internal stubs-validation action with events whose data context answers only the
 * project key. In a run outside internal mode, update hides the action. actionPerformed is called
 * once with no interpreter and once with an interpreter named "PHP" whose verifier script is
 * absent; neither call writes the result file into the project folder. The added interpreter is
 * removed in finally, so the shared interpreter list ends as it began.
 */
package com.jetbrains.php.internal

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.php.config.interpreters.PhpInterpreter
import com.jetbrains.php.config.interpreters.PhpInterpretersManager
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.exists

class PhpRunStubsValidationTest {
  @TempDir
  lateinit var dir: Path

  /**
   * The data context returns the project only for the PROJECT key's name and null for any other
   * key.
   */
  private fun event(project: ProjectImpl?) =
    AnActionEvent(DataContext { if (it == CommonDataKeys.PROJECT.name) project else null }, Presentation(null, null, null))

  @Test
  fun hiddenOutsideInternalMode() {
    val e = event(ProjectImpl("stubs", dir.toString()))
    PhpRunStubsValidation().update(e)
    assertFalse(e.presentation.isVisible)
  }

  @Test
  fun stopsWithoutAResultWhenTheVerifierCannotRun() {
    val action = PhpRunStubsValidation()
    // This first call has no interpreter named "PHP" to find and must return without throwing.
    action.actionPerformed(event(ProjectImpl("stubs", dir.toString())))
    // An interpreter named "PHP" is found, but the verifier script is not there to load.
    val php = PhpInterpreter().apply { name = "PHP"; home = "/usr/bin/php" }
    PhpInterpretersManager.getInstance().interpreters += php
    try {
      action.actionPerformed(event(ProjectImpl("stubs", dir.toString())))
    }
    finally {
      PhpInterpretersManager.getInstance().interpreters -= php
    }
    // The result file name is resolved against the project's base folder, which is the temporary
    // folder.
    assertFalse(dir.resolve(PhpRunStubsValidation.STUBS_RESULT_PHP).exists())
  }
}
