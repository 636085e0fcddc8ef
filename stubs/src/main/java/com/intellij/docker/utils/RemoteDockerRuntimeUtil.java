// Stand-in for the host's RemoteDockerRuntimeUtil: no Docker here, so nothing is copied out of containers.
package com.intellij.docker.utils;

import com.intellij.docker.agent.DockerAgentContainer;
import com.intellij.execution.ExecutionException;
import com.intellij.remoteServer.util.ServerRuntimeException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class RemoteDockerRuntimeUtil {
  public static void download(DockerAgentContainer container, String containerPath, File target, Map<String, String> options,
                              Object progress, Object listener) throws IOException, ExecutionException, ServerRuntimeException {
    throw new ServerRuntimeException("Docker is not available");
  }
}
