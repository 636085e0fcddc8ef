/*
 * Checks that the inherited-members filter hides elements that report themselves as inherited and
 * shows the rest, that it is reverted, and that it has no shortcut keys. The elements are dynamic
 * proxies carrying a single flag.
 */
package com.jetbrains.php.structureView;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpInheritedMembersFilterTest {
  /**
   * Every call on the proxy answers with the given flag, so the element gives that boolean for any
   * question the filter asks it.
   */
  private static PhpStructureViewTreeElement element(boolean inherited) {
    return (PhpStructureViewTreeElement)Proxy.newProxyInstance(PhpInheritedMembersFilterTest.class.getClassLoader(),
                                                               new Class[]{PhpStructureViewTreeElement.class}, (p, m, a) -> inherited);
  }

  @Test
  void inheritedMembersAreHidden() {
    PhpInheritedMembersFilter filter = new PhpInheritedMembersFilter();
    assertFalse(filter.isVisible(element(true)));
    assertTrue(filter.isVisible(element(false)));
    assertTrue(filter.isReverted());
    assertEquals(0, filter.getShortcut().length);
  }
}
