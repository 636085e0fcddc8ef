/*
 * Copies a DialogWrapper's exit code into the result property of a BeDialog held in a shared
 * reference, logging the code at debug level first.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rdserver.ui.dialogs.HostDialogsRegistry
import kotlin.jvm.internal.Ref

class DialogExitCodeHandler(
  private val dialogWrapper: DialogWrapper,
  private val dialog: Ref.ObjectRef<BeDialog>
) : () -> Unit {
  /**
   * With an empty prefix, the debug line holds only the exit code.
   */
  private val logPrefix = ""
  override fun invoke() {
    HostDialogsRegistry.LOG.debug(logPrefix + dialogWrapper.exitCode)
    // The reference must be filled before this runs, or the !! throws; exit codes other than the
    // three below leave the result unchanged.
    when (dialogWrapper.exitCode) {
      DialogWrapper.OK_EXIT_CODE -> dialog.element!!.result.set(DialogResult.OK)
      DialogWrapper.CANCEL_EXIT_CODE -> dialog.element!!.result.set(DialogResult.CANCEL)
      // Exit code 2 is reported as OK too.
      2 -> dialog.element!!.result.set(DialogResult.OK)
    }
  }
}
