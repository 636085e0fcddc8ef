package com.jetbrains.thinclient.options

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientRemoteConfigurableTest {
  // A backend settings page shown on the client: the page's trace lines and panel names are hidden strings whose
  // table is empty in the given code, so the page ends where its class loads.
  @Test
  fun remotePageEndsAtTheHiddenStrings() {
    // The page is bound to the application's current client session.
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
    val info = ConfigurableInfo("editor", "Editor", null, null, null, false, 0, null, "EditorConfigurable")
    // Any LinkageError passes, since the class may already have been tried before this test.
    val error = assertThrows<LinkageError> { ThinClientRemoteConfigurable(RemoteSettingsSession(), session, info) }
    // (a second load, after the start tried the class, reports the first failure by name)
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
