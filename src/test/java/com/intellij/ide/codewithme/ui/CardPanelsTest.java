package com.intellij.ide.codewithme.ui;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CardPanelsTest {
  @ParameterizedTest
  @ValueSource(strings = {"ListPanel", "NotificationPanel"})
  void theCardPanelsDoNotLoadWithoutTheirStringTables(String name) {
    assertThrows(ExceptionInInitializerError.class, () -> Class.forName("com.intellij.ide.codewithme.ui." + name));
  }
}
