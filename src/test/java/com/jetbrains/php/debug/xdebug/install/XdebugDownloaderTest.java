/*
 * Checks that the Xdebug installer factory picks the Windows or Linux variant for the running
 * system. It also checks that the Windows variant appends its extension line to php.ini only once
 * and derives the DLL file name from a download link.
 */
package com.jetbrains.php.debug.xdebug.install;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.SystemInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class XdebugDownloaderTest {
  @TempDir Path dir;

  @Test
  void installerFitsTheSystem() {
    XdebugDownloader downloader = XdebugDownloader.getInstance(new ProjectImpl("p", dir.toString()), "phpinfo", null, "/usr/bin/php");
    assertEquals(SystemInfo.isWindows ? XdebugDownloaderWindows.class : XdebugDownloaderLinux.class, downloader.getClass());
    // The Windows variant offers one action and the Linux variant two.
    assertEquals(SystemInfo.isWindows ? 1 : 2, downloader.getActions().length);
  }

  @Test
  void windowsInstallerAddsTheExtensionLineToPhpIniOnce() throws IOException {
    Path ini = Files.writeString(dir.resolve("php.ini"), "memory_limit=128M");
    XdebugDownloaderWindows downloader = new XdebugDownloaderWindows(new ProjectImpl("p", dir.toString()), "phpinfo", null, null);
    downloader.phpiniPath = ini.toString();
    downloader.phpIniLine = "zend_extension=xdebug";
    // Calling updatePhpIni twice must still leave a single extension line, joined by a newline to
    // the existing text.
    downloader.updatePhpIni();
    downloader.updatePhpIni();
    assertEquals("memory_limit=128M\nzend_extension=xdebug", Files.readString(ini));
    // The version and build parts between "php_xdebug" and ".dll" are dropped from the saved file
    // name.
    assertEquals("php_xdebug.dll", downloader.getName("https://xdebug.org/files/php_xdebug-3.3.2-8.3-vs16-x86_64.dll"));
  }
}
