/*
 * Reacts to each dialog result it receives by closing the wrapped dialog with the matching exit
 * code.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy

class DialogResultListener(
  private val dialogConverter: DialogConverter,
  private val dialogWrapper: DialogWrapper,
) : (DialogResult) -> Unit {
  override fun invoke(it: DialogResult) {
    // The converter's flag skips this close when the listener is re-entered during another change
    // guarded by that flag.
    dialogConverter.dialogResultChangeFlag.ignoreOnReentrancy(DialogResultCloser(dialogWrapper, it))
  }
}
