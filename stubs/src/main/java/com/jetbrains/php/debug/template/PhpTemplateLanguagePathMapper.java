// Stand-in for the host's PhpTemplateLanguagePathMapper: maps debugger positions between templates and their compiled PHP.
package com.jetbrains.php.debug.template;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpTemplateLanguagePathMapper {
  public abstract boolean isTemplateFileType(@NotNull FileType fileType);

  public boolean isTemplateFile(@NotNull VirtualFile file) {
    return isTemplateFileType(file.getFileType());
  }

  public abstract boolean isGeneratedFile(@NotNull VirtualFile file, @NotNull Project project);

  public abstract @Nullable XSourcePosition mapToTemplate(@Nullable XSourcePosition phpPosition, @NotNull Project project,
                                                          @NotNull PhpPathMapper remotePathMapper);

  public abstract @Nullable XSourcePosition mapToPhp(@NotNull XSourcePosition templatePosition, @NotNull Project project,
                                                     @NotNull PhpPathMapper remotePathMapper);

  protected abstract PhpTemplateDebugStateService getTemplateDebugInstance(@NotNull Project project);
}
