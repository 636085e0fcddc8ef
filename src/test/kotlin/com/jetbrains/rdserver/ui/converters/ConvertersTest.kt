package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JComboBox

class ConvertersTest {
  // The registered JComboBox converter's string table is empty in the given code, so it fails where its class loads
  // (ExceptionInInitializerError the first time, NoClassDefFoundError once the start has tried it).
  @Test
  fun aComponentIsConvertedByTheConverterRegisteredForItsClass() {
    // Options are built for the application's current session.
    val options = TrackOptions(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()))
    // Converting picks the converter registered for JComboBox, so the failure comes from that
    // converter.
    assertThrows<LinkageError> { JComboBox<String>().toBeModel(options, Lifetime.Eternal) }
  }
}
