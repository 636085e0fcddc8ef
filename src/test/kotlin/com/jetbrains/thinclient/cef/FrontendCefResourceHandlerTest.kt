package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.util.reactive.IScheduler
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FrontendCefResourceHandlerTest {
  // The handler's log lines and its packet-size key are hidden strings whose table is empty in the given code,
  // so a browser's resource request ends where the handler's class loads.
  @Test
  fun resourceRequestEndsAtTheHiddenStrings() {
    // The scheduler runs each action at once, so nothing waits in a queue.
    val scheduler = object : IScheduler {
      override fun queue(action: () -> Unit) = action()
    }
    val error = assertThrows<LinkageError> { FrontendCefResourceHandler(1, RdCefBrowser(), null, 7L, scheduler) }
    // (a second load, after the start tried the class, reports the first failure by name)
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
