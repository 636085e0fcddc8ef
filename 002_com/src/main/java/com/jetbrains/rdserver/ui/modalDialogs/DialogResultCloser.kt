/*
 * Closes a DialogWrapper with the exit code that matches a dialog result, as a no-argument
 * callback.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.DialogResult

class DialogResultCloser(private val dialogWrapper: DialogWrapper, private val result: DialogResult) : () -> Unit {
  override fun invoke() {
    // Only OK closes with the OK exit code; CLOSE, CANCEL and NONE all close as cancelled.
    dialogWrapper.close(when (result) {
                          DialogResult.CLOSE, DialogResult.CANCEL, DialogResult.NONE -> DialogWrapper.CANCEL_EXIT_CODE
                          DialogResult.OK -> DialogWrapper.OK_EXIT_CODE
                        })
  }
}
