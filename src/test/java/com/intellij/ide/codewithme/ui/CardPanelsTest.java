package com.intellij.ide.codewithme.ui;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CardPanelsTest {
  @ParameterizedTest
  @ValueSource(strings = {"ListPanel", "NotificationPanel", "ButtonGroupPanel", "AccessSettingsPanel2", "SharingSettingsPanel", "SharingPanel", "R"})
  void theCardPanelsDoNotLoadWithoutTheirStringTables(String name) {
    // ButtonGroupPanel has no table of its own; it fails with its base, NotificationPanel.
    assertThrows(LinkageError.class, () -> Class.forName("com.intellij.ide.codewithme.ui." + name));
  }
}
