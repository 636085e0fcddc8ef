// Stand-in for the host's DockerComposeCredentialsType.
package com.intellij.docker.remote;

import com.intellij.remote.ext.CredentialsTypeEx;

public final class DockerComposeCredentialsType extends CredentialsTypeEx<DockerComposeCredentialsHolder> {
  private static final DockerComposeCredentialsType INSTANCE = new DockerComposeCredentialsType();

  private DockerComposeCredentialsType() {
    super("Docker Compose");
  }

  public static DockerComposeCredentialsType getInstance() {
    return INSTANCE;
  }
}
