/*
 * Tests the Docker process runner's project-level container settings and its refusal to start a
 * process without a usable Docker setup. The settings manager is registered as a project service,
 * then asked for settings by interpreter id. The runner is then called twice: once with empty
 * additional data, and once with plain Docker credentials set. Both calls are expected to fail
 * instead of producing a process or its output.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpDockerRemoteProcessRunnerTest {
  @Test
  void containerSettingsAreKeptPerInterpreterAndWithoutDockerNothingStarts() {
    ProjectImpl project = new ProjectImpl("p", null);
    // The manager is registered on the bare project under its own class name before getInstance
    // asks for it.
    project.registerService(PhpDockerContainerSettingsManager.class.getName(), PhpDockerContainerSettingsManager.class.getName());
    PhpDockerContainerSettingsManager manager = PhpDockerContainerSettingsManager.getInstance(project);
    // Asking twice for the same interpreter id must give the same object, so settings persist per
    // id. A different id gets a separate object.
    assertSame(manager.getSettings("php-8"), manager.getSettings("php-8"));
    assertNotSame(manager.getSettings("php-8"), manager.getSettings("php-7"));

    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    // Empty additional data carries no Docker credentials, and the runner rejects it with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
                 () -> PhpDockerRemoteProcessRunner.getInstance().getRemoteProcess(project, data, new GeneralCommandLine(List.of("php"))));
    DockerCredentialsHolder docker = new DockerCredentialsHolder();
    docker.setAccountName("Docker");
    docker.setImageName("php:8.3-cli");
    // The compose credentials slot is set to null, so only the plain Docker credentials set next
    // are present.
    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), null);
    // An anonymous CredentialsType named Docker carries the holder with account Docker and the
    // php:8.3-cli image.
    data.connectionCredentials().set(new com.intellij.remote.CredentialsType<DockerCredentialsHolder>("Docker") {}, docker);
    ExecutionException e = assertThrows(ExecutionException.class, () -> PhpDockerRemoteProcessRunner.getInstance()
      .getProcessOutput(project, data, new GeneralCommandLine(List.of("php", "-v")), "PHP", null));
    // The failure message must mention Docker, so the user can tell which part of the setup
    // failed.
    assertTrue(e.getMessage().contains("Docker"), e.getMessage());
  }
}
