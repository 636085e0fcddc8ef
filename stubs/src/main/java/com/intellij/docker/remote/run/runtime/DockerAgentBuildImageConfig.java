// Stand-in for the host's DockerAgentBuildImageConfig: an image to build from an archive.
package com.intellij.docker.remote.run.runtime;

import java.io.File;

public class DockerAgentBuildImageConfig {
  private final String myImageName;
  private final File myArchive;
  private final boolean myDeleteArchive;

  public DockerAgentBuildImageConfig(String imageName, File archive, boolean deleteArchive) {
    myImageName = imageName;
    myArchive = archive;
    myDeleteArchive = deleteArchive;
  }
}
