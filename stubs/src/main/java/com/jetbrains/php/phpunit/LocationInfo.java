// Stand-in for the host's LocationInfo: a test's class, method and file.
package com.jetbrains.php.phpunit;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public class LocationInfo {
  private final String myClassFqn;
  private final String myMethodName;
  private final VirtualFile myFile;

  public LocationInfo(@Nullable String classFqn, @Nullable String methodName, @Nullable VirtualFile file) {
    myClassFqn = classFqn;
    myMethodName = methodName;
    myFile = file;
  }

  public @Nullable String getClassFqn() {
    return myClassFqn;
  }

  public @Nullable String getMethodName() {
    return myMethodName;
  }

  public @Nullable VirtualFile getFile() {
    return myFile;
  }
}
