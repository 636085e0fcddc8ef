package com.intellij.ide.codewithme.ui;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class ListPanelTest {
  @Test
  void theProductListCardDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> Class.forName("com.intellij.ide.codewithme.ui.ListPanel"));
  }
}
