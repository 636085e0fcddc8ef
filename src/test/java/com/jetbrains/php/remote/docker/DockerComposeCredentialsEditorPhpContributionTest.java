/*
 * Checks the PHP contribution the Docker Compose credentials editor finds through its extension
 * point. It lists service names across several compose files and reads version-1 files whose
 * services sit at the top level. A missing file is reported as an IOException naming the file
 * twice. The contribution also builds an interpreter form that keeps the chosen start command, and
 * the compose files live in a temporary directory.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.remote.DockerComposeCredentialsEditorLanguageContribution;
import com.intellij.docker.remote.php.DockerComposerCredentialsPhpContributor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeStartCommand;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeTypeData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.ui.PhpInplaceInterpreterForm;
import com.jetbrains.php.remote.interpreter.ui.PhpRemoteInterpreterComponent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DockerComposeCredentialsEditorPhpContributionTest {
  @Test
  void theRegisteredContributionListsTheServicesOfAllFilesAndCreatesTheComposeParts(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("docker-compose.yml"), "services:\n  app:\n    image: php:8.3-cli\n");
    Files.writeString(dir.resolve("docker-compose.override.yml"), "services:\n  app:\n    ports: ['80:80']\n  db:\n    image: mysql\n");
    // The first registered extension is taken; the cast further down shows it is the PHP
    // contributor.
    DockerComposeCredentialsEditorLanguageContribution<?> contribution =
      ExtensionPointName.<DockerComposeCredentialsEditorLanguageContribution<?>>create("Docker.composeCredentialsEditorLanguageContribution").getExtensionList().get(0);

    List<String> files = List.of(dir.resolve("docker-compose.yml").toString(), dir.resolve("docker-compose.override.yml").toString());
    // app is in both files but is listed once, in the order first seen: app, then db.
    assertEquals(List.of("app", "db"), List.copyOf(contribution.getDockerComposeConfigurationInfo(files).getServices()));
    Files.writeString(dir.resolve("v1.yml"), "web:\n  image: php:5.6\n");
    assertEquals(List.of("web"), List.copyOf(contribution.getDockerComposeConfigurationInfo(List.of(dir.resolve("v1.yml").toString())).getServices()), "version 1: services at the top");
    String missing = dir.resolve("missing.yml").toString();
    IOException error = assertThrows(IOException.class, () -> contribution.getDockerComposeConfigurationInfo(List.of(missing)));
    assertEquals("Error while parsing \"" + missing + "\": File not found: " + missing, error.getMessage());

    DockerComposerCredentialsPhpContributor contributor = (DockerComposerCredentialsPhpContributor)contribution.getLanguageContribution();
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    data.setTypeData(new PhpDockerComposeTypeData(PhpDockerComposeStartCommand.EXEC));
    // An empty anonymous interpreter component is passed because the form requires one; the test
    // uses none of it.
    PhpInplaceInterpreterForm form = contributor.createInterpreterForm(new ProjectImpl("compose", dir.toString()), data, new PhpRemoteInterpreterComponent() {});
    form.init(data);
    // EXEC set in the data before init comes back in the type data from createSdkData, so the
    // start command survives the round trip through the form.
    assertEquals(PhpDockerComposeStartCommand.EXEC, ((PhpDockerComposeTypeData)form.createSdkData().getTypeData()).getCommand());
  }
}
