package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.InputStream

class FileDocumentBindingChangesTest {
  private class File(private val name: String) : VirtualFile() {
    override fun getName() = name
    override fun getPath() = "/$name"
    override fun isDirectory() = false
    override fun getChildren() = emptyArray<VirtualFile>()
    override fun getParent(): VirtualFile? = null
    override fun isValid() = true
    override fun getInputStream(): InputStream = InputStream.nullInputStream()
  }

  @Test
  fun onlyChangesOfTheWatchedFileAreSentAfterTheFirstSignal() = runBlocking {
    val watched = File("a.php")
    val other = File("b.php")
    val signals = callbackFlow<Unit> {
      val scope: ProducerScope<Unit> = this
      val listener = scope.fileDocumentBindingChangesCollector(watched)
      listener.fileDocumentBindingChanged(DocumentStub, other, other)
      listener.fileDocumentBindingChanged(DocumentStub, watched, null)
      close()
      awaitClose()
    }.toList()
    assertEquals(2, signals.size)
  }

  private object DocumentStub : com.intellij.openapi.editor.Document {
    override fun getText() = ""
    override fun getLineNumber(offset: Int) = 0
    override fun getLineStartOffset(line: Int) = 0
    override fun getLineEndOffset(line: Int) = 0
    override fun getCharsSequence(): CharSequence = ""
    override fun getTextLength() = 0
    override fun insertString(offset: Int, s: CharSequence) {}
    override fun replaceString(startOffset: Int, endOffset: Int, s: CharSequence) {}
    override fun deleteString(startOffset: Int, endOffset: Int) {}
    override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = null
    override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) {}
  }
}
