/*
 * Plugs Docker credentials into the PHP remote-interpreter support. The class registers as the PHP
 * language contribution for the Docker credentials type and also implements that contribution
 * itself, so one object serves both roles. It names and presents a connection by its image name
 * and adds the account and image to the settings summary. It also supplies the Docker-backed PHP
 * process runner.
 */
package com.intellij.docker.remote.php;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerCredentialsType;
import com.intellij.docker.remote.DockerEditableCredentialsContribution;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.ext.CredentialsLanguageContribution;
import com.intellij.remote.ext.CredentialsTypeEx;
import com.jetbrains.php.config.phpInfo.PhpInfo;
import com.jetbrains.php.remote.PhpRemoteProcessRunner;
import com.jetbrains.php.remote.docker.PhpDockerRemoteProcessRunner;
import com.jetbrains.php.settingsSummary.util.PhpCredentialsContribution;
import com.jetbrains.php.settingsSummary.util.PhpSettingsCollector;

import org.jetbrains.annotations.Nullable;

public class DockerCredentialsPhpContribution extends CredentialsLanguageContribution<PhpCredentialsContribution>
  implements PhpCredentialsContribution<DockerCredentialsHolder>, DockerEditableCredentialsContribution {
  @Override
  public CredentialsTypeEx getType() {
    return DockerCredentialsType.getInstance();
  }

  @Override
  public Class<PhpCredentialsContribution> getLanguageContributionClass() {
    return PhpCredentialsContribution.class;
  }

  @Override
  public PhpCredentialsContribution getLanguageContribution() {
    // Returns itself because this class also implements the PHP contribution interface that
    // getLanguageContributionClass declares.
    return this;
  }

  @Override
  public String suggestName(DockerCredentialsHolder credentials, @Nullable PhpInfo phpInfo) {
    return credentials.getImageName();
  }

  @Override
  public void collectSettings(DockerCredentialsHolder cred, StringBuilder out) {
    // The account name is optional, so a null or empty name adds no line. The image entry below is
    // written every time.
    if (StringUtil.isNotEmpty(cred.getAccountName())){
      PhpSettingsCollector.appendEntry("Docker Account Name", cred.getAccountName(), out);
    }
    PhpSettingsCollector.appendEntry("Docker Image", cred.getImageName(), out);
  }

  @Override
  public String validate(DockerCredentialsHolder credentials) {
    // Always returns null. No check is made on the holder here.
    return null;
  }

  @Override
  public String getConnectionPresentableName(DockerCredentialsHolder credentials) {
    return credentials.getImageName();
  }

  @Override
  public PhpRemoteProcessRunner getRemoteProcessRunner() {
    // Every Docker PHP interpreter uses the same shared runner instance.
    return PhpDockerRemoteProcessRunner.getInstance();
  }
}
