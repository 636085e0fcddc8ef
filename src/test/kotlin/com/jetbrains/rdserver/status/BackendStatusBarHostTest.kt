package com.jetbrains.rdserver.status

import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.project.impl.ProjectImpl
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendStatusBarHostTest {
  // The session service unpacks its hidden strings from a table that is empty in the given code, so it fails where its
  // class loads (or, when the start loaded it first, the JVM answers NoClassDefFoundError naming that failure).
  @Test
  fun hostFailsAtLoadOnItsHiddenStrings() {
    // A local session over a bare project is enough to reach the constructor.
    val session = LocalProjectSession(ProjectImpl("status-bar", System.getProperty("java.io.tmpdir")))
    val error = assertThrows<LinkageError> { BackendStatusBarHost(session) }
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
