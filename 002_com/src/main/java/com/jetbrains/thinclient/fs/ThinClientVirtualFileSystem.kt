package com.jetbrains.thinclient.fs

import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.rd.ide.model.RdFileId
import java.io.FileNotFoundException
import java.io.InputStream

/** The thin client's files: each stands for a backend file by id, its content coming with its properties. */
class ThinClientVirtualFileSystem : VirtualFileSystem() {
  /**
   * URLs of this file system carry this protocol. It comes from PROTOCOL so that the two never
   * differ.
   */
  override fun getProtocol(): String = PROTOCOL

  /** Read when a file's properties came without content: the client holds no other copy. */
  fun getInputStream(fileId: RdFileId): InputStream = throw FileNotFoundException("No content of $fileId on the client")

  companion object {
    const val PROTOCOL: String = "thinclient"
  }
}
