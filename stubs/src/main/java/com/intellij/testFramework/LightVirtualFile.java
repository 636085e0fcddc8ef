// Stand-in for the host's LightVirtualFile: a file that lives in memory only.
package com.intellij.testFramework;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private final CharSequence myContent;

  public LightVirtualFile(@NotNull String name) {
    this(name, "");
  }

  public LightVirtualFile(@NotNull String name, @NotNull CharSequence content) {
    myName = name;
    myContent = content;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public @NotNull String getPath() {
    return "/" + myName;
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
  public @Nullable VirtualFile getParent() {
    return null;
  }

  @Override
  public boolean isValid() {
    // This file is always valid, while the host's file can be marked invalid through setValid.
    return true;
  }

  @Override
  public @NotNull InputStream getInputStream() {
    return new ByteArrayInputStream(myContent.toString().getBytes(StandardCharsets.UTF_8));
  }
}
