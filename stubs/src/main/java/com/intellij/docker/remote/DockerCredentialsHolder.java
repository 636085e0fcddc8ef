// Stand-in for the host's DockerCredentialsHolder: which Docker connection an interpreter uses.
package com.intellij.docker.remote;

public class DockerCredentialsHolder {
  private String myAccountName;

  public String getAccountName() {
    return myAccountName;
  }

  public void setAccountName(String accountName) {
    myAccountName = accountName;
  }

  private String myImageName;

  public String getImageName() {
    return myImageName;
  }

  public void setImageName(String imageName) {
    myImageName = imageName;
  }

  public static DockerCredentialsHolder tryGetDockerCredentials(com.intellij.remote.RemoteSdkAdditionalData data) {
    Object credentials = data.connectionCredentials().getCredentials();
    return credentials instanceof DockerCredentialsHolder ? (DockerCredentialsHolder)credentials : null;
  }
}
