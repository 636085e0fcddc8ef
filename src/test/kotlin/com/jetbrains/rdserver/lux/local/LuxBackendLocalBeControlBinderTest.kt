package com.jetbrains.rdserver.lux.local

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxBackendLocalBeControlBinderTest {
  // The binder is created as an extension; its hidden strings come from a table that is empty in the given code, so
  // it fails where its class loads (NoClassDefFoundError when the start loaded it first).
  @Test
  fun binderFailsAtLoadOnItsHiddenStrings() {
    val error = assertThrows<LinkageError> { LuxBackendLocalBeControlBinder() }
    // The whole cause chain is searched, since the outer error differs between first and later
    // loads.
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
