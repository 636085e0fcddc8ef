/*
 * Checks that CodeceptionLocationProvider maps a link of the form server path::method::index to a
 * local file and method name, using a server's path mappings. The temp folder is mapped to /app,
 * and FooCest.php is the only file created in it.
 */
package com.jetbrains.php.codeception.run;

import com.jetbrains.php.config.servers.PhpServer;
import com.jetbrains.php.phpunit.LocationInfo;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionLocationProviderTest {
  @TempDir Path dir;

  @Test
  void aServerLinkIsMappedToTheLocalFileAndMethod() throws IOException {
    Files.writeString(dir.resolve("FooCest.php"), "<?php\n");
    PhpServer server = new PhpServer("docker");
    server.getMappings().addMapping(dir.toString().replace('\\', '/'), "/app");
    CodeceptionLocationProvider provider = new CodeceptionLocationProvider(PhpPathMapper.create(server));

    // Three parts: the file, the method tryIt and a trailing 0; the class name stays null.
    LocationInfo info = provider.getLocationInfo("/app/FooCest.php::tryIt::0");
    assertNotNull(info);
    assertEquals("FooCest.php", info.getFile().getName());
    assertEquals("tryIt", info.getMethodName());
    assertNull(info.getClassFqn());
    // A link with no :: still finds the file but has no method.
    assertNull(provider.getLocationInfo("/app/FooCest.php").getMethodName());
    // A link with four parts gives null, and so does a path outside /app, which has no mapping.
    assertNull(provider.getLocationInfo("/app/FooCest.php::a::b::c"));
    assertNull(provider.getLocationInfo("/elsewhere/FooCest.php::tryIt"));
  }
}
