package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class SubscriptionTipsPanelTest {
  @Test
  void theSubscriptionOptionsDoNotLoadWithoutTheirStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new SubscriptionTipsPanel(null, 0L, null));
  }
}
