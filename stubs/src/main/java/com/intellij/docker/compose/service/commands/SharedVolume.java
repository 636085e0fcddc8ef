// Stand-in for the host's SharedVolume: a volume of one container shared with a compose service.
package com.intellij.docker.compose.service.commands;

public class SharedVolume {
  public SharedVolume(String name, String containerId, String path, String serviceName) {
  }
}
