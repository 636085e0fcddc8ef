/*
 * Registers the PHP folding settings service by hand and checks what it stores itself and what it
 * passes on to the platform settings.
 */
package com.jetbrains.php.lang.folding;

import com.intellij.codeInsight.folding.CodeFoldingSettings;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpCodeFoldingSettingsTest {
  @Test
  void ownSettingsAreLoadedWhileMethodsGoToThePlatformSettings() {
    ((ComponentManagerImpl)ApplicationManager.getApplication()).registerService(PhpCodeFoldingSettings.class.getName(),
                                                                               PhpCodeFoldingSettingsImpl.class.getName());
    // After registration the interface's getInstance gives the implementation, and the same
    // instance on every call.
    PhpCodeFoldingSettingsImpl settings = (PhpCodeFoldingSettingsImpl)PhpCodeFoldingSettings.getInstance();
    assertSame(settings, PhpCodeFoldingSettings.getInstance());

    PhpCodeFoldingSettingsImpl stored = new PhpCodeFoldingSettingsImpl();
    stored.setCollapseHereDocs(true);
    stored.setCollapseClasses(true);
    // loadState takes the stored values, so both options set on stored are now on.
    settings.loadState(stored);
    assertTrue(settings.isCollapseHereDocs() && settings.isCollapseClasses());
    // An option that was not set on stored stays off.
    assertFalse(settings.isCollapsePhpTags());

    boolean methods = CodeFoldingSettings.getInstance().COLLAPSE_METHODS;
    // Flipping whatever value is current shows the write reaches the platform setting, whatever it
    // started as.
    settings.setCollapseMethods(!methods);
    assertEquals(!methods, CodeFoldingSettings.getInstance().COLLAPSE_METHODS);
    assertEquals("editor.codeinsight.xml", settings.getExportFiles()[0].getName());
  }
}
