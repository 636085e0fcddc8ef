/*
 * Checks that a query callback completes with the handler's first answer. A success followed by a
 * late failure still awaits as the success. A failure awaits with its code and message, and a
 * cancel makes await throw with the cancel reason as its message.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.runBlocking
import org.cef.browser.CefBrowser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CompletableCefQueryCallbackTest {
  /**
   * Minimal browser stub that supplies only an identifier.
   */
  private val browser = object : CefBrowser {
    override fun getIdentifier() = 1
  }

  @Test
  fun firstAnswerOfTheHandlerIsTheResponse() {
    val callback = CompletableCefQueryCallback(browser)
    callback.success("{}")
    callback.failure(3, "late")
    assertEquals(RdCefQuerySuccess("{}"), runBlocking { callback.await() })
  }

  @Test
  fun failureAndCancelReachTheWaitingQuery() {
    val failed = CompletableCefQueryCallback(browser).apply { failure(-2, "denied") }
    assertEquals(RdCefQueryFailure(-2, "denied"), runBlocking { failed.await() })
    val cancelled = CompletableCefQueryCallback(browser).apply { cancel("handler removed") }
    assertEquals("handler removed", assertThrows<OurCancellationException> { runBlocking { cancelled.await() } }.message)
  }
}
