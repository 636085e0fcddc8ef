// Stand-in for the host's VirtualFile.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.io.InputStream;

public abstract class VirtualFile {
  public abstract String getName();

  public abstract String getPath();

  public abstract VirtualFile getParent();

  public abstract boolean isValid();

  public abstract boolean isDirectory();

  public abstract InputStream getInputStream() throws IOException;
}
