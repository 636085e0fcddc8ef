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
}
