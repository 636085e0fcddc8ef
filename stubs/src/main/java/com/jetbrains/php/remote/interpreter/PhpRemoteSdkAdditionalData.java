// Stand-in for the host's PhpRemoteSdkAdditionalData: a remote PHP interpreter's connection and paths.
package com.jetbrains.php.remote.interpreter;

import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRemoteSdkAdditionalData implements RemoteSdkAdditionalData, PhpSdkAdditionalData {
  private final RemoteConnectionCredentialsWrapper myCredentials = new RemoteConnectionCredentialsWrapper();
  private String myScratchesPath;

  @Override
  public @NotNull RemoteConnectionCredentialsWrapper connectionCredentials() {
    return myCredentials;
  }

  public @Nullable String getScratchesPath() {
    return myScratchesPath;
  }

  public void setScratchesPath(@Nullable String scratchesPath) {
    myScratchesPath = scratchesPath;
  }

  private String myHelpersPath;
  private String myInterpreterId;
  private PhpRemoteSdkTypeData myTypeData;

  public String getHelpersPath() {
    return myHelpersPath;
  }

  public String getInterpreterId() {
    return myInterpreterId;
  }

  public @Nullable PhpRemoteSdkTypeData getTypeData() {
    return myTypeData;
  }

  public void setTypeData(@Nullable PhpRemoteSdkTypeData typeData) {
    myTypeData = typeData;
  }
}
