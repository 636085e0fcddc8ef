/*
 * Checks that the subscription tips panel and the plugin list renderer each fail in their static
 * initialisers as soon as they are constructed, because neither can load its string table.
 */
package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class LicenceDialogPartsTest {
  @Test
  void theSubscriptionOptionsDoNotLoadWithoutTheirStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new SubscriptionTipsPanel(null, 0L, null));
  }

  @Test
  void thePluginListDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new PluginListRenderer(null, 0L));
  }
}
