/*
 * Tests the coverage result manager for Docker interpreters and the compose credentials editor
 * contribution. The manager is built from compose additional data with the EXEC start command. Its
 * rewrite of the coverage path is checked with one example. Copying back from the container is
 * then called on a bare project and must not throw. The contribution is called once with no
 * compose files and once with a file that cannot be read.
 */
package com.jetbrains.php.remote.docker.phpunit.coverage;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.remote.docker.DockerComposeCredentialsEditorPhpContribution;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeStartCommand;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeTypeData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpDockerCoverageResultManagerTest {
  @Test
  void reportGoesToTheCoverageFolderAndAFailedCopyIsOnlyLogged() {
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    data.setTypeData(new PhpDockerComposeTypeData(PhpDockerComposeStartCommand.EXEC));
    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), new DockerComposeCredentialsHolder());
    PhpDockerCoverageResultManager manager = new PhpDockerCoverageResultManager(data);
    // Only the file name is kept: /tmp/run/cov.xml becomes /opt/phpstorm-coverage/cov.xml inside
    // the container.
    assertEquals("/opt/phpstorm-coverage/cov.xml", manager.processCoverageFile("/tmp/run/cov.xml"));
    // With no container to copy from, copyFromRemote must absorb the failure instead of throwing.
    assertDoesNotThrow(() -> manager.copyFromRemote(new ProjectImpl("p", null)));
  }

  @Test
  void composeServicesNeedTheComposeFilesRead() throws IOException {
    DockerComposeCredentialsEditorPhpContribution contribution = new DockerComposeCredentialsEditorPhpContribution();
    // No compose files give an info object with no services.
    assertTrue(contribution.getDockerComposeConfigurationInfo(List.of()).getServices().isEmpty());
    IOException e = assertThrows(IOException.class, () -> contribution.getDockerComposeConfigurationInfo(List.of("/app/docker-compose.yml")));
    // The message starts with Error while parsing followed by the quoted path, so the user sees
    // which file failed.
    assertTrue(e.getMessage().startsWith("Error while parsing \"/app/docker-compose.yml\""), e.getMessage());
  }
}
