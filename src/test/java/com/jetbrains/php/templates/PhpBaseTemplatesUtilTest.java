/*
 * Checks that an extension newly associated with the PHP file type is listed among the registered
 * PHP extensions. It also checks that filling the default template properties overwrites USER with
 * the JVM user name and sets DATE.
 */
package com.jetbrains.php.templates;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.jetbrains.php.lang.PhpFileType;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

class PhpBaseTemplatesUtilTest {
  @Test
  void phpExtensionsAndDefaultProperties() {
    FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, "phtml");
    assertTrue(Arrays.asList(PhpBaseTemplatesUtil.getRegisteredPhpFileExtensions()).contains("phtml"));

    Properties properties = new Properties();
    // The preset value shows that fillDefaultProperties replaces an existing USER entry instead of
    // keeping it.
    properties.setProperty("USER", "someone else");
    PhpBaseTemplatesUtil.fillDefaultProperties(properties, null);
    assertEquals(System.getProperty("user.name"), properties.getProperty("USER"));
    assertNotNull(properties.getProperty("DATE"));
  }
}
