/*
 * Connects Docker Compose credentials to PHP remote interpreters. The PHP-facing methods read only
 * the compose service name and the compose file paths from the credentials.
 * getLanguageContribution returns the object itself, so one instance answers both the credentials
 * lookup and the PHP calls. Process running uses the runner returned by getInstance, while each
 * interpreter form and coverage manager is built fresh from the SDK data passed in.
 */
package com.intellij.docker.remote.php;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.ext.CredentialsLanguageContribution;
import com.intellij.remote.ext.CredentialsTypeEx;
import com.jetbrains.php.config.phpInfo.PhpInfo;
import com.jetbrains.php.remote.PhpRemoteProcessRunner;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeInterpreterForm;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeRemoteProcessRunner;
import com.jetbrains.php.remote.docker.phpunit.coverage.PhpDockerCoverageResultManager;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.ui.PhpInplaceInterpreterForm;
import com.jetbrains.php.remote.interpreter.ui.PhpRemoteInterpreterComponent;
import com.jetbrains.php.remote.phpunit.coverage.PhpRemoteCoverageResultManager;
import com.jetbrains.php.settingsSummary.util.PhpCredentialsContribution;
import com.jetbrains.php.settingsSummary.util.PhpSettingsCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PHP credentials contribution for Docker Compose interpreters: their runner, interpreter form and coverage results; the
 * class is its own language contribution, as the Docker one is.
 */
public class DockerComposerCredentialsPhpContributor extends CredentialsLanguageContribution<PhpCredentialsContribution>
  implements PhpCredentialsContribution<DockerComposeCredentialsHolder> {
  @Override
  public CredentialsTypeEx getType() {
    // Binds this contribution to the Docker Compose credentials type.
    return DockerComposeCredentialsType.getInstance();
  }

  @Override
  public Class<PhpCredentialsContribution> getLanguageContributionClass() {
    return PhpCredentialsContribution.class;
  }

  @Override
  public PhpCredentialsContribution getLanguageContribution() {
    return this;
  }

  @Override
  public String suggestName(DockerComposeCredentialsHolder credentials, @Nullable PhpInfo phpInfo) {
    // The suggested name is the service name alone and phpInfo is ignored, so service "php-fpm"
    // suggests "php-fpm".
    return credentials.getComposeServiceName();
  }

  @Override
  public void collectSettings(DockerComposeCredentialsHolder credentials, StringBuilder out) {
    // Paths are joined by a comma and a space, so [a.yml, b.yml] appears as "a.yml, b.yml".
    PhpSettingsCollector.appendEntry("Docker Compose Files", String.join(", ", credentials.getComposeFilePaths()), out);
    PhpSettingsCollector.appendEntry("Docker Compose Service", credentials.getComposeServiceName(), out);
  }

  @Override
  public @Nullable String validate(DockerComposeCredentialsHolder credentials) {
    // Files are checked first, so with neither files nor a service only the file message comes
    // back; null means the credentials pass.
    if (credentials.getComposeFilePaths().isEmpty()) return "No Docker Compose file is specified";
    // StringUtil.isEmpty treats null and "" as missing but does not trim, so a blank service name
    // passes.
    return StringUtil.isEmpty(credentials.getComposeServiceName()) ? "No Docker Compose service is specified" : null;
  }

  @Override
  public String getConnectionPresentableName(DockerComposeCredentialsHolder credentials) {
    // The connection is shown under the same service name that suggestName uses.
    return credentials.getComposeServiceName();
  }

  @Override
  public @NotNull PhpRemoteProcessRunner getRemoteProcessRunner() {
    return PhpDockerComposeRemoteProcessRunner.getInstance();
  }

  @Override
  public @NotNull PhpInplaceInterpreterForm createInterpreterForm(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData data,
                                                                  @NotNull PhpRemoteInterpreterComponent component) {
    return new PhpDockerComposeInterpreterForm(project, data, component);
  }

  @Override
  public @NotNull PhpRemoteCoverageResultManager createCoverageResultManager(@NotNull PhpRemoteSdkAdditionalData data) {
    return new PhpDockerCoverageResultManager(data);
  }
}
