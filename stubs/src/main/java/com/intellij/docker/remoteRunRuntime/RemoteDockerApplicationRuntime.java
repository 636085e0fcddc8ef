// Stand-in for the host's RemoteDockerApplicationRuntime: a container; no Docker here, so none can be made.
package com.intellij.docker.remoteRunRuntime;

import com.intellij.docker.remote.run.runtime.DockerAgentBuildImageConfig;
import com.intellij.docker.remote.run.runtime.DockerAgentDeploymentConfigImpl;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.ThrowableRunnable;

public abstract class RemoteDockerApplicationRuntime {
  public abstract String getContainerId();

  public static RemoteDockerApplicationRuntime createWithImageInitialization(RemoteDockerRuntime runtime, DockerAgentDeploymentConfigImpl config,
                                                                            ThrowableRunnable<? extends Exception> imageInitializer)
    throws ServerRuntimeException {
    throw new ServerRuntimeException("Docker is not available");
  }

  public static RemoteDockerApplicationRuntime create(RemoteDockerRuntime runtime, DockerAgentBuildImageConfig config) throws ServerRuntimeException {
    throw new ServerRuntimeException("Docker is not available");
  }

  public abstract com.intellij.execution.process.ProcessOutput startAndGetOutput() throws ServerRuntimeException;

  public static RemoteDockerApplicationRuntime createWithPullImage(RemoteDockerRuntime runtime, DockerAgentDeploymentConfigImpl config)
    throws ServerRuntimeException {
    throw new ServerRuntimeException("Docker is not available");
  }
}
