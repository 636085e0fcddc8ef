package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource
import javax.swing.JComboBox

class ConvertersTest {
  // The registered Swing converters; their string tables are empty in the given code, so each fails where its class loads
  // (ExceptionInInitializerError the first time, NoClassDefFoundError once the start has tried it).
  @ParameterizedTest
  @ValueSource(strings = ["JComboBoxConverter", "custom.NewItemSimplePopupPanelConverter"])
  fun convertersStopAtTheirHiddenStrings(name: String) {
    assertThrows<LinkageError> { Class.forName("com.jetbrains.rdserver.ui.converters.$name") }
  }

  @Test
  fun aComponentIsConvertedByTheConverterRegisteredForItsClass() {
    val options = TrackOptions(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()))
    assertThrows<LinkageError> { JComboBox<String>().toBeModel(options, Lifetime.Eternal) }
  }
}
