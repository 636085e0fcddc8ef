/*
 * Checks that the Drush composer config does nothing for a project without composer.json. It also
 * checks that a composer.json with a custom vendor-dir yields that folder and a bin folder beneath
 * it.
 */
package com.jetbrains.php.drupal.clt;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.ComposerConfigUtils;
import com.jetbrains.php.composer.ComposerUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class DrushCommandLineComposerConfigTest {
  @Test
  void withoutComposerConfigNothingIsConfigured(@TempDir Path dir) throws Exception {
    // The no-argument constructor is opened through reflection with setAccessible, so its access
    // level does not matter here.
    Constructor<DrushCommandLineComposerConfig> constructor = DrushCommandLineComposerConfig.class.getDeclaredConstructor();
    constructor.setAccessible(true);
    DrushCommandLineComposerConfig config = constructor.newInstance();
    assertEquals("drush", DrushCommandLineComposerConfig.DRUSH);
    // no composer.json is configured: drush is not looked for, and the licence-checked data service is never asked
    assertDoesNotThrow(() -> config.updateSettings(new ProjectImpl("p", dir.toString()), null, null));

    Files.writeString(dir.resolve("composer.json"), "{\"config\": {\"vendor-dir\": \"lib\"}}");
    // The lib folder has to exist on disk for findVendorDir below to return it as a file.
    Files.createDirectories(dir.resolve("lib/bin"));
    VirtualFile json = LocalFileSystem.getInstance().refreshAndFindFileByPath(dir.resolve("composer.json").toString());
    // With vendor-dir set to lib, the bin folder comes out as lib/bin.
    assertEquals(Pair.create("lib", "lib/bin"), ComposerConfigUtils.getVendorAndBinDirs(json));
    assertEquals("lib", ComposerUtils.findVendorDir(json, "lib").getName());
  }
}
