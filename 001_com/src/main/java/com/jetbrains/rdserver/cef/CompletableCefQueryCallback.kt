package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.callback.CefQueryCallback

internal val LOG: Logger = Logger.getInstance(BackendCefMessageRouter::class.java)

/** Thrown to the waiting query when the router cancels its callback (a handler removed, pending queries dropped). */
internal class OurCancellationException(message: String?) : Exception(message)

/** The callback a handler answers a query of [browser] through; the router awaits its first answer. */
internal class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  private val answer = CompletableDeferred<RdCefQueryResponse?>()

  // Only the first of success, failure or cancel counts: complete does nothing once the answer is
  // set.
  override fun success(response: String) {
    answer.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String?) {
    answer.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  // Wakes the waiting query with this exception instead of an answer; after an answer it has no
  // effect.
  fun cancel(message: String) {
    answer.completeExceptionally(OurCancellationException(message))
  }

  suspend fun await(): RdCefQueryResponse? = answer.await()
}
