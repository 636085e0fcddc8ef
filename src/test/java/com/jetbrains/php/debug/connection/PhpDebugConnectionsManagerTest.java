/*
 * Checks how the connection manager treats connections in arrival order: the first one handled
 * becomes current, detaching runs the lambda of every later one, and dispose does the same for a
 * connection handled after that.
 */
package com.jetbrains.php.debug.connection;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpDebugConnectionsManagerTest {
  @Test
  void connectionsAreTakenOldestFirstAndLeftOnesDetached() {
    List<String> detached = new ArrayList<>();
    // Each connection is a lambda that appends its name, so the list shows which connections were
    // detached and in what order.
    PhpDebugConnection first = () -> detached.add("first"), second = () -> detached.add("second"), third = () -> detached.add("third");
    PhpDebugConnectionsManager<PhpDebugConnection> manager = new PhpDebugConnectionsManager<>();
    assertFalse(manager.isTouched());
    assertNull(manager.getCurrentConnection());

    manager.handle(first);
    manager.handle(second);
    manager.handle(third);
    assertTrue(manager.isTouched());
    assertSame(first, manager.getCurrentConnection());
    manager.detachConnections();
    // The current connection is cleared rather than detached, so "first" is missing here until
    // dispose adds it.
    assertEquals(List.of("second", "third"), detached);
    assertNull(manager.getCurrentConnection());

    manager.handle(first);
    manager.dispose();
    assertEquals(List.of("second", "third", "first"), detached);
    assertTrue(manager.isTouched());
  }
}
