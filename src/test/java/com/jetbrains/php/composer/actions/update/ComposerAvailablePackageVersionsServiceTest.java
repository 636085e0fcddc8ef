/*
 * Checks ComposerAvailablePackageVersionsService. Files under the same composer.json share one
 * instance, and package names are looked up regardless of case. Updates are ignored while loading
 * update availability is switched off. A config path change keeps the existing instance instead of
 * adding a second one. The Factory service is registered so that getInstance can resolve an
 * instance for each config.
 */
package com.jetbrains.php.composer.actions.update;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.ComposerConfigListener;
import com.jetbrains.php.composer.ComposerDataService;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ComposerAvailablePackageVersionsServiceTest {
  @Test
  void oneServiceAConfigFollowingItsPath(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("composer.json"), "{}");
    Files.createDirectories(dir.resolve("src"));
    Files.writeString(dir.resolve("src/A.php"), "<?php");
    ProjectImpl project = new ProjectImpl("composer", dir.toString());
    project.registerService(ComposerAvailablePackageVersionsService.Factory.class.getName(),
                            ComposerAvailablePackageVersionsService.Factory.class.getName());
    VirtualFile source = LocalFileSystem.getInstance().findFileByPath(dir.resolve("src/A.php").toString());

    ComposerAvailablePackageVersionsService service = ComposerAvailablePackageVersionsService.getInstance(project, source);
    assertNotNull(service);
    // The file and its parent folder resolve to the same instance, and a null file gives null.
    assertSame(service, ComposerAvailablePackageVersionsService.getInstance(project, source.getParent()));
    assertNull(ComposerAvailablePackageVersionsService.getInstance(project, (VirtualFile)null));

    service.updateAvailableVersions(Map.of("Monolog/Monolog", "3.5.0"));
    // The stored key Monolog/Monolog is found by monolog/MONOLOG.
    assertEquals("3.5.0", service.getUpdateAvailableVersion("monolog/MONOLOG"));
    service.removeUpdateAvailableVersion("monolog/monolog");
    assertNull(service.getUpdateAvailableVersion("monolog/monolog"));
    ComposerDataService.getInstance(project).setLoadUpdateAvailability(false);
    // Loading is off, so a/b is not recorded, even after loading is switched back on.
    service.updateAvailableVersions(Map.of("a/b", "1.0"));
    ComposerDataService.getInstance(project).setLoadUpdateAvailability(true);
    assertNull(service.getUpdateAvailableVersion("a/b"));

    String oldPath = dir.resolve("composer.json").toString().replace('\\', '/');
    // Tells every registered listener that composer.json moved; afterwards there is still exactly
    // one instance, and it is the same one.
    for (ComposerConfigListener listener : ComposerDataService.getInstance(project).getConfigListeners()) {
      listener.configPathChanged(oldPath, "/elsewhere/composer.json", true);
    }
    assertEquals(1, ComposerAvailablePackageVersionsService.getAllInstances(project).size());
    assertSame(service, ComposerAvailablePackageVersionsService.getAllInstances(project).iterator().next());
  }
}
