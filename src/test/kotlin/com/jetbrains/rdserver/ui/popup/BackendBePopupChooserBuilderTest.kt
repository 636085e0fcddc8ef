package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JList

class BackendBePopupChooserBuilderTest {
  // The chooser wraps the platform's popup in the remote popup, whose string table is empty in the given code,
  // so creating it stops where that class loads (ExceptionInInitializerError first, NoClassDefFoundError after).
  @Test
  fun chooserPopupStopsAtTheRemotePopupsHiddenStrings() {
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
    val builder = BackendBePopupChooserBuilder(session, JList(arrayOf("a", "b")))
    // The setters return the builder, so they chain; both are set before the popup is created.
    builder.setTitle("choose").setMovable(true)
    assertThrows<LinkageError> { builder.createPopup() }
  }
}
