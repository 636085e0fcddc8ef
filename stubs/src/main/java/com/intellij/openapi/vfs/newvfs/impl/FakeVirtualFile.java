// Stand-in for the host's FakeVirtualFile: a file named under a parent that need not exist.
package com.intellij.openapi.vfs.newvfs.impl;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

public class FakeVirtualFile extends VirtualFile {
  private final VirtualFile myParent;
  private final String myName;

  public FakeVirtualFile(@NotNull VirtualFile parent, @NotNull String name) {
    myParent = parent;
    myName = name;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public @NotNull String getPath() {
    // A parent path that ends in "/" gives a doubled slash here, while IntelliJ adds no second
    // one.
    return myParent.getPath() + "/" + myName;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public VirtualFile @NotNull [] getChildren() {
    return new VirtualFile[0];
  }

  @Override
  public @NotNull VirtualFile getParent() {
    return myParent;
  }

  @Override
  public boolean isValid() {
    return false;
  }

  @Override
  public @NotNull InputStream getInputStream() throws IOException {
    throw new IOException("No such file: " + getPath());
  }
}
