/*
 * Checks the PHP settings group page: its id equals its help topic and its short name is PHP. It
 * also builds a component, starts unmodified and has no child pages.
 */
package com.jetbrains.php.config;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpApplicationConfigurableTest {
  @Test
  void groupOfThePhpApplicationPages() {
    PhpApplicationConfigurable configurable = new PhpApplicationConfigurable();
    assertEquals(configurable.getHelpTopic(), configurable.getId());
    assertEquals("PHP", configurable.getShortName());
    assertNotNull(configurable.createComponent());
    assertFalse(configurable.isModified());
    assertTrue(configurable.getConfigurableEPs().isEmpty());
  }
}
