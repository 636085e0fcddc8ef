package com.jetbrains.rdserver.codeInsight

import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.project.impl.ProjectImpl
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendCtrlClickHostTest {
  // The session service is created per project session; its hidden strings come from a table that is empty in the
  // given code, so it fails where its class loads.
  @Test
  fun hostFailsAtLoadOnItsHiddenStrings() {
    // The session is built over a project based in the temp folder.
    val session = LocalProjectSession(ProjectImpl("ctrl-click", System.getProperty("java.io.tmpdir")))
    // The start may have loaded it before (then the JVM answers NoClassDefFoundError, naming the first failure).
    val error = assertThrows<LinkageError> { BackendCtrlClickHost(session) }
    // The whole cause chain is searched, since the outer error differs between first and later
    // loads.
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
