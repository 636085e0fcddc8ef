// Stand-in for the host's DockerCredentialsHolder: the Docker account and image of an interpreter.
package com.intellij.docker.remote;

public class DockerCredentialsHolder {
  private String myAccountName;
  private String myImageName;

  public String getAccountName() {
    return myAccountName;
  }

  public void setAccountName(String accountName) {
    myAccountName = accountName;
  }

  public String getImageName() {
    return myImageName;
  }

  public void setImageName(String imageName) {
    myImageName = imageName;
  }
}
