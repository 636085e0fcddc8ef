/*
 * Adapts a continuation into a string callback that resumes the suspended caller successfully with
 * the received log line.
 */
package com.jetbrains.thinclient.gatewayLink

import kotlinx.coroutines.CancellableContinuation

private class LogLineResumer(
  private val continuation: CancellableContinuation<String>
) : (String) -> Unit {
  override fun invoke(logLine: String) {
    continuation.resumeWith(Result.success(logLine))
  }
}
