/*
 * A VirtualFile under the given parent, named by the presentable form of its path, that always
 * reports itself valid, has no children, returns the raw path, and accepts any user-data replace.
 */
package com.jetbrains.php.config.include.path

import com.intellij.openapi.ui.UiUtils
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.newvfs.impl.FakeVirtualFile

class InvalidVirtualFile(parent: VirtualFile, private val path: String) : FakeVirtualFile(parent, UiUtils.getPresentablePath(path)) {

  override fun isValid(): Boolean {
    return true
  }

  override fun getChildren(): Array<VirtualFile> {
    return emptyArray()
  }

  override fun getPath(): String {
    return path
  }

  override fun <T : Any?> replace(key: Key<T>, oldValue: T?, newValue: T?): Boolean {
    return true
  }
}
