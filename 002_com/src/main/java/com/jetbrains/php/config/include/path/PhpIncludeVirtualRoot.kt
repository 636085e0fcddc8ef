package com.jetbrains.php.config.include.path

import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileSystem
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.FileSystems

/**
 * The single root of the include-paths tree. Its children are the file system roots seen through the model, which
 * collapse to the base path and the include roots and carry the invalid paths.
 */
internal class PhpIncludeVirtualRoot(private val model: PhpIncludePathsModel) : VirtualFile() {
  override fun getName(): String = ""

  override fun getPath(): String = ""

  override fun isDirectory(): Boolean = true

  override fun isValid(): Boolean = true

  override fun getParent(): VirtualFile? = null

  /**
   * The roots are looked up anew on every call. A root the local file system cannot find is left
   * out, and each one found is wrapped so the model decides its children.
   */
  override fun getChildren(): Array<VirtualFile> =
    FileSystems.getDefault().rootDirectories
      .mapNotNull { LocalFileSystem.getInstance().findFileByPath(it.toString()) }
      .map { PhpIncludeVirtualFile(it, model) }
      .toTypedArray()

  /**
   * The root has no content, so every read and write of content throws.
   */
  override fun getInputStream(): InputStream = throw IOException("The include-paths root has no content")

  override fun getFileSystem(): VirtualFileSystem = LocalFileSystem.getInstance()

  override fun isWritable(): Boolean = false

  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream =
    throw IOException("The include-paths root has no content")

  override fun contentsToByteArray(): ByteArray = throw IOException("The include-paths root has no content")

  override fun getTimeStamp(): Long = 0

  override fun getLength(): Long = 0

  /**
   * There is nothing to refresh, but the callback still runs so the caller's follow-up happens.
   */
  override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {
    postRunnable?.run()
  }
}
