// Stand-in for the host's DockerComposeCredentialsType.
package com.intellij.docker.remote;

import com.intellij.remote.CredentialsType;

public final class DockerComposeCredentialsType extends CredentialsType<DockerComposeCredentialsHolder> {
  private static final DockerComposeCredentialsType INSTANCE = new DockerComposeCredentialsType();

  private DockerComposeCredentialsType() {
    super("Docker Compose");
  }

  public static DockerComposeCredentialsType getInstance() {
    return INSTANCE;
  }
}
