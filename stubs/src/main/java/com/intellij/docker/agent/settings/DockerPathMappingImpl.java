// Stand-in for the host's DockerPathMappingImpl: a folder of a Docker machine and its local folder.
package com.intellij.docker.agent.settings;

public class DockerPathMappingImpl {
  private final String myVirtualMachinePath;
  private final String myLocalPath;

  public DockerPathMappingImpl(String virtualMachinePath, String localPath) {
    myVirtualMachinePath = virtualMachinePath;
    myLocalPath = localPath;
  }

  public String getVirtualMachinePath() {
    return myVirtualMachinePath;
  }

  public String getLocalPath() {
    return myLocalPath;
  }
}
