// Stand-in for the host's TypeScriptConfigService: no tsconfig parser is loaded, so none is parsed.
package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeScriptConfigService {
  @Nullable TypeScriptConfig parseConfigFile(@NotNull VirtualFile file);

  final class Provider {
    public static @NotNull TypeScriptConfigService get(@NotNull Project project) {
      TypeScriptConfigService service = project.getService(TypeScriptConfigService.class);
      return service != null ? service : file -> null;
    }
  }
}
