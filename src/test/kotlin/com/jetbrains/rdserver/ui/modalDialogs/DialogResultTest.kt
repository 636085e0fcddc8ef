/*
 * Checks both directions between a DialogWrapper and the client model's DialogResult. Results
 * coming from the client close the wrapper with the matching exit code. The wrapper's exit code is
 * written back as a result into the BeDialog held in an ObjectRef.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.DialogResult
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.JComponent
import kotlin.jvm.internal.Ref

class DialogResultTest {
  private val wrapper = object : DialogWrapper(null) {
    override fun createCenterPanel(): JComponent? = null
  }

  @Test
  fun clientResultClosesTheDialog() {
    DialogResultListener(DialogConverter(), wrapper)(DialogResult.OK)
    assertEquals(DialogWrapper.OK_EXIT_CODE, wrapper.exitCode)
    for (result in listOf(DialogResult.CANCEL, DialogResult.CLOSE, DialogResult.NONE)) {
      // Each pass first closes with OK, moving the exit code away from CANCEL. The next check then
      // proves that this result itself set CANCEL.
      DialogResultCloser(wrapper, DialogResult.OK)()
      DialogResultCloser(wrapper, result)()
      assertEquals(DialogWrapper.CANCEL_EXIT_CODE, wrapper.exitCode)
    }
  }

  @Test
  fun exitCodeIsSentAsResult() {
    val dialog = Ref.ObjectRef<BeDialog>().apply { element = BeDialog() }
    // Code 2 is expected to map to OK as well, so only code 1 gives CANCEL.
    for ((code, result) in listOf(0 to DialogResult.OK, 1 to DialogResult.CANCEL, 2 to DialogResult.OK)) {
      // The result is reset to NONE on each pass, so the assertion sees only what the handler
      // wrote.
      dialog.element.result.set(DialogResult.NONE)
      wrapper.close(code)
      DialogExitCodeHandler(wrapper, dialog)()
      assertEquals(result, dialog.element.result.value)
    }
  }
}
