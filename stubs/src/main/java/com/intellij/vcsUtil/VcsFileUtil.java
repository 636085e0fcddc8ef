// Stand-in for the host's VcsFileUtil: no version control is in the stand-in host, so no file is added.
package com.intellij.vcsUtil;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class VcsFileUtil {
  public static void addFilesToVcsWithConfirmation(@NotNull Project project, @NotNull List<VirtualFile> files) {
  }
}
