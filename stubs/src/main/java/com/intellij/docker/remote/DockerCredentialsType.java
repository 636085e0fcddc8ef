// Stand-in for the host's DockerCredentialsType.
package com.intellij.docker.remote;

import com.intellij.remote.ext.CredentialsTypeEx;

public final class DockerCredentialsType extends CredentialsTypeEx<DockerCredentialsHolder> {
  private static final DockerCredentialsType ourInstance = new DockerCredentialsType();

  private DockerCredentialsType() {
    super("Docker");
  }

  public static DockerCredentialsType getInstance() {
    return ourInstance;
  }
}
