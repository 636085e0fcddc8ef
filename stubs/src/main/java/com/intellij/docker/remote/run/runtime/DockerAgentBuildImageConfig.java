// Stand-in for the host's DockerAgentBuildImageConfig: an image to build from an archive.
package com.intellij.docker.remote.run.runtime;

import java.io.File;

public class DockerAgentBuildImageConfig {
  public DockerAgentBuildImageConfig(String imageName, File archive, boolean deleteArchive) {
  }
}
