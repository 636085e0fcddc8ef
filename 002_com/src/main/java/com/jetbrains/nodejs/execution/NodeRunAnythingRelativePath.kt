/*
 * Turns a file into its path relative to the fixed root directory, or null.
 */
package com.jetbrains.nodejs.execution

import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile

internal class NodeRunAnythingRelativePath(private val root: VirtualFile) : (VirtualFile) -> String? {
  override fun invoke(file: VirtualFile): String? = VfsUtilCore.getRelativePath(file, root)
}
