/*
 * Tests the compose path mappings provider, which maps the IDE's scratch root to the interpreter's
 * remote scratches path when the interpreter uses compose credentials. One provider instance is
 * shared by both tests. composeData builds additional data from a service name, a compose file
 * list and a scratches path. Complete data must give exactly one mapping. A blank service, an
 * empty file list or a null scratches path must give an empty result. Data without compose
 * credentials, and null, must not be accepted.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.ide.scratch.ScratchRootType;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpDockerComposePathMappingsProviderTest {
  private final PhpDockerComposePathMappingsProvider provider = new PhpDockerComposePathMappingsProvider();

  /**
   * Any argument may be blank, empty or null, so the provider's guards can be exercised one at a
   * time.
   */
  private static PhpRemoteSdkAdditionalData composeData(String service, List<String> files, String scratches) {
    DockerComposeCredentialsHolder holder = new DockerComposeCredentialsHolder();
    holder.setComposeServiceName(service);
    holder.setComposeFilePaths(files);
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), holder);
    data.setScratchesPath(scratches);
    return data;
  }

  @Test
  void composeInterpreterGetsTheScratchMapping() {
    PhpRemoteSdkAdditionalData data = composeData("php", List.of("/app/docker-compose.yml"), "/opt/scratches");
    assertTrue(provider.accepts(data));
    // The mapping type's tooltip names the compose file as the source of the mappings.
    assertEquals("From docker-compose.yml:", provider.getMappingType().getTooltip());
    // The project argument is null, so the mapping is derived from the data alone.
    List<PathMappingSettings.PathMapping> mappings = provider.getPathMappingSettings(null, data).getPathMappings();
    assertEquals(1, mappings.size());
    // The local side is the scratch root of the running IDE, and the remote side is the configured
    // /opt/scratches.
    assertEquals(ScratchFileService.getInstance().getRootPath(ScratchRootType.getInstance()), mappings.get(0).getLocalRoot());
    assertEquals("/opt/scratches", mappings.get(0).getRemoteRoot());
  }

  @Test
  void noServiceNoFilesOrOtherConnectionGiveNothing() {
    // An empty service name with a valid file list still yields no mappings.
    assertTrue(provider.getPathMappingSettings(null, composeData("", List.of("/app/docker-compose.yml"), "/s")).isEmpty());
    // An empty compose file list yields no mappings.
    assertTrue(provider.getPathMappingSettings(null, composeData("php", List.of(), "/s")).isEmpty());
    // A null scratches path yields no mappings, even though service and files are set.
    assertTrue(provider.getPathMappingSettings(null, composeData("php", List.of("/app/docker-compose.yml"), null)).isEmpty());
    // Data with no compose credentials is not accepted, and neither is null.
    assertFalse(provider.accepts(new PhpRemoteSdkAdditionalData()));
    assertFalse(provider.accepts(null));
  }
}
