package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType

/** The type of a thin client file whose backend file type the client does not know. */
object ThinClientFileType : FileType {
  /**
   * File types are told apart by this name.
   */
  override fun getName(): String = "ThinClient"
}
