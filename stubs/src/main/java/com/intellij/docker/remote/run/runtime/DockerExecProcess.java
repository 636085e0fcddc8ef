// Stand-in for the host's DockerExecProcess: a process in a container; no Docker here, so none starts.
package com.intellij.docker.remote.run.runtime;

import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.remote.RemoteProcess;
import com.intellij.remoteServer.util.ServerRuntimeException;

public abstract class DockerExecProcess extends RemoteProcess {
  public static final class Factory {
    public static DockerExecProcess startProcessWithRemove(RemoteDockerRuntime runtime, DockerAgentDeploymentConfigImpl config)
      throws ServerRuntimeException {
      throw new ServerRuntimeException("Docker is not available");
    }
  }
}
