/*
 * Checks that four licensing classes each fail in their static initialisers when constructed,
 * because their string tables cannot load: the paid plugin controller, the client proxy, the
 * project licence loader and the ticket login callback. The error comes from class initialisation,
 * so no constructor body runs.
 */
package com.intellij.ide.licensing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class LicenceSessionTest {
  @Test
  void theSessionStateDoesNotLoadWithoutItsStringTable() {
    // No product's licence state can be made, so nothing passes the licence check.
    assertThrows(ExceptionInInitializerError.class, () -> new PaidPluginController(null, "p", null, null, null, "l", 0L));
  }

  @Test
  void theClientProxyDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new ClientProxy(0L, null, null));
  }

  @Test
  void theLicenceManagerDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new ProjectLicenseLoader(null, 1, "p", 0L, java.util.List.of(), "n", null, null,
                                                                                     (project, facade) -> {}, new java.io.File(".")));
  }

  @Test
  void theLicenceServerTicketCallbackDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new TicketLoginCallback(null, null, false, "http://127.0.0.1", null));
  }
}
