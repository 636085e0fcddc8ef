/*
 * Checks that the PHP id index lives in a php/index folder under the plugins path and uses "PHP"
 * as its directory name.
 */
package com.jetbrains.php.lang.findUsages;

import com.intellij.openapi.application.PathManager;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class PhpIdIndexerTest {
  @Test
  void anInstalledPluginKeepsItsIndexAmongThePlugins() {
    assertEquals(new File(PathManager.getPluginsPath(), "php/index"), PhpIdIndexer.Companion.getIndexRoot());
    assertEquals("PHP", new PhpIdIndexer().getDirName());
  }
}
