/*
 * Checks the text DockerProblemType collects about the project's PHP interpreter. It gives a note
 * when none is chosen, a non-Docker note for an interpreter without Docker credentials, and a
 * Docker settings section naming a connection that is not found. The interpreter goes into the
 * shared manager's list and is removed at the end.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.remote.CredentialsType;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DockerProblemTypeTest {
  @Test
  void summaryTellsTheInterpreterKindAndDockerErrorsAsText() {
    ProjectImpl project = new ProjectImpl("p", null);
    DockerProblemType problemType = new DockerProblemType();
    // With no interpreter name set, the name prints as null.
    assertEquals("PHP interpreter : null\nNo PHP interpreter is chosen\n", problemType.collectInfo(project));

    PhpInterpreter interpreter = new PhpInterpreter();
    interpreter.setName("docker-php-summary");
    PhpInterpretersManager.getInstance().getInterpreters().add(interpreter);
    PhpProjectConfigurationFacade.getInstance(project).getProjectConfiguration().setInterpreterName("docker-php-summary");
    assertTrue(problemType.collectInfo(project).endsWith("Non Docker PHP interpreter"));

    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    DockerCredentialsHolder docker = new DockerCredentialsHolder();
    docker.setAccountName("Docker");
    // Credentials stored under the Docker type with account name Docker make the summary look up a
    // connection by that name.
    data.connectionCredentials().set(new CredentialsType<DockerCredentialsHolder>("Docker") {}, docker);
    interpreter.setPhpSdkAdditionalData(data);
    assertTrue(problemType.collectInfo(project).endsWith("=====DOCKER SETTINGS=====\nDocker connection 'Docker' is not found"));
    PhpInterpretersManager.getInstance().getInterpreters().remove(interpreter);
  }
}
