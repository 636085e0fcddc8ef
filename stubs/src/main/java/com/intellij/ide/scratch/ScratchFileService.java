// Stand-in for the host's ScratchFileService: scratch roots under the config folder's "scratches".
package com.intellij.ide.scratch;

import java.nio.file.Path;

public class ScratchFileService {
  private static final ScratchFileService INSTANCE = new ScratchFileService();

  public static ScratchFileService getInstance() {
    return INSTANCE;
  }

  public String getRootPath(RootType rootType) {
    return Path.of(System.getProperty("user.home"), ".config", "scratches", rootType.getId()).toString().replace('\\', '/');
  }
}
