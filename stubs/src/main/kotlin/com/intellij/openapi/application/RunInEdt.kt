// Stand-in for the host's runInEdt: the block runs on the application's UI thread, later.
package com.intellij.openapi.application

fun runInEdt(runnable: () -> Unit) {
  // Always deferred here; the platform runs the block at once when called on the UI thread
  // already.
  ApplicationManager.getApplication().invokeLater(runnable)
}
