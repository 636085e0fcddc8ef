// Stand-in for the host's SharedVolume: a volume of one container shared with a compose service.
package com.intellij.docker.compose.service.commands;

public class SharedVolume {
  private final String myName;
  private final String myContainerId;
  private final String myPath;
  private final String myServiceName;

  public SharedVolume(String name, String containerId, String path, String serviceName) {
    myName = name;
    myContainerId = containerId;
    myPath = path;
    myServiceName = serviceName;
  }
}
