package com.intellij.ide.licensing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class PaidPluginControllerTest {
  @Test
  void theSessionStateDoesNotLoadWithoutItsStringTable() {
    // No product's licence state can be made, so nothing passes the licence check.
    assertThrows(ExceptionInInitializerError.class, () -> new PaidPluginController(null, "p", null, null, null, "l", 0L));
  }

  @Test
  void theClientProxyDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new ClientProxy(0L, null, null));
  }
}
