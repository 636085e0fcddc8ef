// Stand-in for the host's PathMappingProviderEx: path mappings an interpreter gets from elsewhere.
package com.intellij.remote.ext;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.PathMappingSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PathMappingProviderEx {
  public abstract @NotNull PathMappingType getMappingType();

  public abstract @NotNull String getProviderPresentableName(@NotNull RemoteSdkAdditionalData data);

  public abstract boolean accepts(@Nullable RemoteSdkAdditionalData data);

  public abstract @NotNull PathMappingSettings getPathMappingSettings(@NotNull Project project, @NotNull RemoteSdkAdditionalData data);
}
