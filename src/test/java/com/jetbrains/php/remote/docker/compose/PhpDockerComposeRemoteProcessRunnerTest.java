/*
 * Tests helpers of the compose process runner. These cover copying a command line into a compose
 * service command, choosing the start command, stripping service prefixes from output, and reading
 * the compose file version. fillSettings is run with its boolean flag set both ways.
 * getDockerComposeCommand is checked before and after type data is set. getRemoteProcess must fail
 * both with compose credentials and without them. The prefix processor receives literal output
 * chunks, and the version reader receives temporary compose files.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class PhpDockerComposeRemoteProcessRunnerTest {
  /**
   * Builds compose credentials for service php, pointing at a compose file that does not exist on
   * disk. Each call returns a fresh holder, so a test can change it without affecting others.
   */
  private static DockerComposeCredentialsHolder docker() {
    DockerComposeCredentialsHolder docker = new DockerComposeCredentialsHolder();
    docker.setComposeServiceName("php");
    docker.setComposeFilePaths(List.of("/app/docker-compose.yml"));
    docker.setAccountName("Docker");
    return docker;
  }

  @Test
  void fillSettingsPutsTheCommandLineIntoTheService() {
    GeneralCommandLine commandLine = new GeneralCommandLine(List.of("php", "-v"));
    commandLine.setWorkDirectory("/opt/project");
    // The caller sets JETBRAINS_REMOTE_RUN to 0 explicitly, to check whether the runner keeps the
    // caller's value.
    commandLine.getEnvironment().put("JETBRAINS_REMOTE_RUN", "0");
    ComposeServiceRunCmd cmd = new ComposeServiceRunCmd();
    // With the flag true, the first command-line word php becomes the entrypoint and -v becomes
    // the command. The work directory and environment are copied as given.
    PhpDockerComposeRemoteProcessRunner.fillSettings(commandLine, docker(), cmd, true);
    assertEquals("php", cmd.getServiceName());
    assertArrayEquals(new String[]{"php"}, cmd.getEntrypoint());
    assertArrayEquals(new String[]{"-v"}, cmd.getCommand());
    assertEquals("/opt/project", cmd.getWorkingDir());
    // The environment holds only the caller's variable, still set to 0.
    assertEquals(Map.of("JETBRAINS_REMOTE_RUN", "0"), cmd.getEnvironment());

    ComposeServiceRunCmd exec = new ComposeServiceRunCmd();
    // With the flag false, no entrypoint is set and the whole command line, php -v, becomes the
    // command.
    PhpDockerComposeRemoteProcessRunner.fillSettings(new GeneralCommandLine(List.of("php", "-v")), docker(), exec, false);
    assertNull(exec.getEntrypoint());
    assertArrayEquals(new String[]{"php", "-v"}, exec.getCommand());
    // Here the caller set no JETBRAINS_REMOTE_RUN, and the filled command carries it as 1.
    assertEquals("1", exec.getEnvironment().get("JETBRAINS_REMOTE_RUN"));
  }

  @Test
  void startCommandComesFromTypeDataAndWithoutDockerConnectionStartFails() {
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    // Without type data the start command defaults to RUN. Type data holding EXEC overrides it.
    assertEquals(PhpDockerComposeStartCommand.RUN, PhpDockerComposeRemoteProcessRunner.getDockerComposeCommand(data));
    data.setTypeData(new PhpDockerComposeTypeData(PhpDockerComposeStartCommand.EXEC));
    assertEquals(PhpDockerComposeStartCommand.EXEC, PhpDockerComposeRemoteProcessRunner.getDockerComposeCommand(data));

    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), docker());
    // Even with compose credentials present, starting with a null project fails with
    // ExecutionException.
    assertThrows(ExecutionException.class, () -> PhpDockerComposeRemoteProcessRunner.getInstance()
      .getRemoteProcess(null, data, new GeneralCommandLine(List.of("php"))));
    // Without compose credentials the runner rejects the data with IllegalArgumentException
    // instead.
    assertThrows(IllegalArgumentException.class, () -> PhpDockerComposeRemoteProcessRunner.getInstance()
      .getRemoteProcess(null, new PhpRemoteSdkAdditionalData(), new GeneralCommandLine(List.of("php"))));
  }

  @Test
  void servicePrefixIsTakenOffEachOutputLine() {
    List<String> out = new ArrayList<>();
    Key<?> stdout = Key.create("stdout");
    // The processor strips service prefixes from the text and passes each chunk on to the
    // consumer.
    PhpDockerComposePrefixProcessor processor = new PhpDockerComposePrefixProcessor("php", (text, key) -> out.add(text));
    // The first chunk has two lines, with prefixes php_1 and project-php-1. The second chunk
    // continues the second line mid-way.
    processor.accept(List.of(Pair.create("php_1  | PHP 8.3\nproject-php-1  | Zend", stdout), Pair.create(" Engine\n", stdout)));
    // The first chunk becomes "PHP 8.3\nZend", and " Engine\n" passes through untouched. The two
    // chunks stay separate outputs.
    assertEquals(List.of("PHP 8.3\nZend", " Engine\n"), out);
  }

  @Test
  void theComposeVersionIsReadFromTheComposeFiles(@TempDir Path dir) throws Exception {
    // Only the first compose file declares version 3.8, and the override file declares none.
    Files.writeString(dir.resolve("docker-compose.yml"), "version: '3.8'\nservices: {}\n");
    Files.writeString(dir.resolve("docker-compose.override.yml"), "services: {}\n");
    DockerComposeCredentialsHolder docker = docker();
    docker.setComposeFilePaths(List.of(dir.resolve("docker-compose.yml").toString(), dir.resolve("docker-compose.override.yml").toString()));
    // The override file, which has no version, does not hide the 3.8 from the first file.
    assertEquals("3.8", PhpDockerComposeRemoteProcessRunner.getComposeVersion(docker));
    // A compose file path that does not exist gives null instead of throwing.
    assertNull(PhpDockerComposeRemoteProcessRunner.getComposeVersion(docker()), "a missing file gives no version");
  }
}
