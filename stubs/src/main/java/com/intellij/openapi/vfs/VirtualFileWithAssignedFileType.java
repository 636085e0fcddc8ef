// Stand-in for the host's VirtualFileWithAssignedFileType.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;

public interface VirtualFileWithAssignedFileType {
  FileType getAssignedFileType();
}
