// Stand-in for the host's WebServerConfig: a deployment server's id, name, level and whether files go over a connection.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;
import java.util.UUID;

public class WebServerConfig implements Cloneable {
  private String myId;
  private String myName;
  private boolean myProjectLevel;
  private final boolean myNeedsTransfer;

  public WebServerConfig(@NotNull String id, @NotNull String name, boolean projectLevel, boolean needsTransfer) {
    myId = id;
    myName = name;
    myProjectLevel = projectLevel;
    myNeedsTransfer = needsTransfer;
  }

  public static @NotNull String getNextId() {
    return UUID.randomUUID().toString();
  }

  public @NotNull String getId() {
    return myId;
  }

  public void setId(@NotNull String id) {
    myId = id;
  }

  public @NotNull String getName() {
    return myName;
  }

  public void setName(@NotNull String name) {
    myName = name;
  }

  public boolean isProjectLevel() {
    return myProjectLevel;
  }

  public void setIsProjectLevel(boolean projectLevel) {
    myProjectLevel = projectLevel;
  }

  public boolean needsTransfer() {
    return myNeedsTransfer;
  }

  @Override
  public WebServerConfig clone() {
    try {
      return (WebServerConfig)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WebServerConfig c && c.myId.equals(myId) && c.myName.equals(myName) && c.myProjectLevel == myProjectLevel &&
           c.myNeedsTransfer == myNeedsTransfer;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myId, myName, myProjectLevel, myNeedsTransfer);
  }

  @Override
  public String toString() {
    return myName + " (" + myId + ")";
  }

  /** A quick check of the settings: the error, or null. The stand-in checks only that the server has a name. */
  public @org.jetbrains.annotations.Nullable String validateFast() {
    return myName.isEmpty() ? "name is empty" : null;
  }

  /** A path on the server; the stand-in makes none, as it holds no path mappings. */
  public abstract static class RemotePath {
    public String path;
  }

  private String myUrl = "";
  private final FileTransferConfig myFileTransferConfig = new FileTransferConfig();

  public @NotNull String getUrl() {
    return myUrl;
  }

  public void setUrl(@NotNull String url) {
    myUrl = url;
  }

  public @NotNull FileTransferConfig getFileTransferConfig() {
    return myFileTransferConfig;
  }

  public @NotNull String getPresentablePath(@NotNull org.apache.commons.vfs.FileObject file) {
    return file.getName().getPath();
  }
}
