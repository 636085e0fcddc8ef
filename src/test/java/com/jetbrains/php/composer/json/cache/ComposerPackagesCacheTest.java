/*
 * Checks that ComposerPackagesCache keeps its package list in composer-cache.json, inside
 * PACKAGES_CACHE_DIR under the IDE system folder, and reads a JSON array of names from it.
 * idea.system.path points at a temp folder before each test and is cleared afterwards, so the
 * setting does not carry over into other tests.
 */
package com.jetbrains.php.composer.json.cache;

import com.intellij.openapi.vfs.VirtualFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComposerPackagesCacheTest {
  @TempDir Path mySystem;

  @BeforeEach
  void setUp() {
    System.setProperty("idea.system.path", mySystem.toString());
  }

  @AfterEach
  void tearDown() {
    System.clearProperty("idea.system.path");
  }

  @Test
  void packageNamesAreReadFromTheCacheFile() throws Exception {
    // Before the cache file exists, the list is empty.
    assertEquals(List.of(), ComposerPackagesCache.getPackageNames());

    VirtualFile dir = ComposerPackagesCache.getOrCreateCacheDir();
    assertTrue(dir.isDirectory());
    Path cache = mySystem.resolve(ComposerPackagesCache.PACKAGES_CACHE_DIR).resolve("composer-cache.json");
    assertEquals(cache.getParent().toString().replace('\\', '/'), dir.getPath());
    // The valid composer.json path is the cache file's own path, in the platform's separator form.
    assertEquals(cache.toString(), ComposerPackagesCache.getValidComposerJson());

    Files.writeString(cache, "[\"monolog/monolog\", \"symfony/console\"]");
    assertEquals(List.of("monolog/monolog", "symfony/console"), ComposerPackagesCache.getPackageNames());

    // Malformed JSON also gives an empty list, with no exception reaching the caller.
    Files.writeString(cache, "{\"not\": ");
    assertEquals(List.of(), ComposerPackagesCache.getPackageNames());
  }
}
