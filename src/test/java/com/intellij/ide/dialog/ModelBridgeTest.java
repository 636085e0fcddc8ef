/*
 * Checks that the first static call into the model bridge fails while its class initialises,
 * because its strings cannot load.
 */
package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class ModelBridgeTest {
  @Test
  void theDialogHelpersDoNotLoadWithoutTheirStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> ModelBridge.findCommercialPlugins(1L));
  }
}
