/*
 * Reads the given docker-compose files to build the list of file paths and the set of service
 * names that the credentials editor offers. Each path is parsed on its own. Its services are
 * merged into one ordered set, and the first file that fails to parse stops the whole call with an
 * IOException. The PHP contribution this editor feeds is looked up from the registered credentials
 * language extensions.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.compose.configuration.beans.DockerComposeConfigurationParser;
import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeConfigurationV1;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeConfigurationV2;
import com.intellij.docker.remote.DockerComposeCredentialsEditorLanguageContribution;
import com.intellij.docker.remote.php.DockerComposerCredentialsPhpContributor;
import com.intellij.remote.ext.CredentialsLanguageContribution;
import com.intellij.util.containers.ContainerUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DockerComposeCredentialsEditorPhpContribution extends DockerComposeCredentialsEditorLanguageContribution<DockerComposerCredentialsPhpContributor> {

  @Override
  @NotNull
  public DockerComposeConfigurationInfo getDockerComposeConfigurationInfo(@NotNull List<String> configurationFiles) throws IOException {
    // With no files, it returns an empty result at once and never creates a parser.
    if (configurationFiles.isEmpty()) {
      return new DockerComposeConfigurationInfo(Collections.emptyList(), Collections.emptySet());
    }
    // The LinkedHashSet keeps the order in which services are first seen and drops repeats across
    // files. For example, if a.yml defines web and db and b.yml defines web and php, the set is
    // web, db, php.
    final Set<String> services = new LinkedHashSet<>();
    // The paths are collected in input order, including files whose parsing later fails.
    final List<Path> files = ContainerUtil.newSmartList();
    for (String configFile : configurationFiles) {
      final Path file = Paths.get(configFile);
      files.add(file);
      try {
        // Each file gets a new parser instance.
        DockerComposeConfiguration config = DockerComposeConfigurationParser.newInstance().parseBean(file.toString(), true);
        // The visitor handles both format versions the parser can return and takes the keys of
        // that version's services map.
        services.addAll(config.accept(new DockerComposeConfiguration.Visitor<Set<String>>() {
          @Override
          public Set<String> visit(@NotNull DockerComposeConfigurationV1 configuration) {
            return configuration.getServices().keySet();
          }

          @Override
          public Set<String> visit(@NotNull DockerComposeConfigurationV2 configuration) {
            return configuration.getServices().keySet();
          }
        }));
      }
      catch (IOException e) {
        // The message is rebuilt to include the failing path, for example Error while parsing
        // "b.yml": followed by the parser's message. Results from files parsed earlier are
        // dropped.
        throw new IOException(String.format("Error while parsing \"%s\": %s", configFile, e.getMessage()));
      }
    }
    return new DockerComposeConfigurationInfo(files, services);
  }

  @Override
  @NotNull
  public DockerComposerCredentialsPhpContributor getLanguageContribution() {
    // The PHP contributor is the registered credentials language extension of that exact class.
    return CredentialsLanguageContribution.EP_NAME.findExtension(DockerComposerCredentialsPhpContributor.class);
  }
}
