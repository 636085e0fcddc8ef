package com.jetbrains.thinclient.projectView.nodes

import com.intellij.openapi.vfs.VirtualFile
import java.io.FileNotFoundException
import java.io.InputStream

/** The file a project view node shows, known on the client by its name only. */
class ThinClientNodeVirtualFile(private val name: String) : VirtualFile() {
  override fun getName(): String = name
  /**
   * The path is the bare name, so two nodes with the same name have the same path.
   */
  override fun getPath(): String = name
  override fun isDirectory(): Boolean = false
  override fun getChildren(): Array<VirtualFile> = emptyArray()
  override fun getParent(): VirtualFile? = null
  override fun isValid(): Boolean = true
  /**
   * The content stays on the backend, so reading it always throws.
   */
  override fun getInputStream(): InputStream = throw FileNotFoundException("The content of $name is on the backend")
}
