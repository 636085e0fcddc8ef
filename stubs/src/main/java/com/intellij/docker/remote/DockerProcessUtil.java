// Stand-in for the host's DockerProcessUtil: image archives are made by the Docker plug-in, absent here.
package com.intellij.docker.remote;

import java.io.File;
import java.io.IOException;

public final class DockerProcessUtil {
  public static File buildDockerImageArchive(File dockerFile, File[] contextRoots) throws IOException {
    throw new IOException("Docker is not available");
  }
}
