/*
 * Checks that PhpSmartKeysConfigurable edits the application-wide PhpSmartKeysConfiguration. After
 * reset it reports no change, and a change made directly to the configuration makes it report a
 * change. The configuration service is registered on the application first, so getInstance finds
 * it.
 */
package com.jetbrains.php.completion.smartEnter;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpSmartKeysConfigurableTest {
  @Test
  void checkBoxesEditTheSharedConfiguration() {
    ((ComponentManagerImpl)ApplicationManager.getApplication())
      .registerService(PhpSmartKeysConfiguration.class.getName(), PhpSmartKeysConfiguration.class.getName());
    PhpSmartKeysConfiguration configuration = PhpSmartKeysConfiguration.getInstance();
    PhpSmartKeysConfigurable configurable = new PhpSmartKeysConfigurable();
    assertEquals("editor.preferences.phpOptions", configurable.getId());

    // reset loads the check boxes from the configuration, so the two agree.
    configurable.reset();
    assertFalse(configurable.isModified());
    configuration.setAutoInsertSemicolonAfterFunctionCall(false);
    assertTrue(configurable.isModified());
    configurable.apply();
    // apply writes the boxes, still showing the old value, back into the configuration
    assertTrue(configuration.isAutoInsertSemicolonAfterFunctionCall());
    // getInstance keeps returning the same configuration object.
    assertSame(configuration, PhpSmartKeysConfiguration.getInstance());
  }
}
