// Stand-in for the host's DockerComposerCredentialsPhpContributor.
package com.intellij.docker.remote.php;

import com.intellij.remote.ext.CredentialsLanguageContribution;

public abstract class DockerComposerCredentialsPhpContributor extends CredentialsLanguageContribution<Object> {
}
