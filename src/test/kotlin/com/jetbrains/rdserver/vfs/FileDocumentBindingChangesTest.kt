/*
 * Checks the collector that turns file-document binding changes into signals sent on a
 * callbackFlow producer scope. A minimal VirtualFile subclass provides the watched file and one
 * other file. A proxy Document that answers null to every call is passed through to the listener.
 * Collecting the flow into a list counts the signals.
 */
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
  /**
   * Only the members a VirtualFile must supply are given; the path is the name after a slash.
   */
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
      // A change for the other file comes first, followed by one for the watched file with a null
      // second file.
      listener.fileDocumentBindingChanged(DocumentStub, other, other)
      listener.fileDocumentBindingChanged(DocumentStub, watched, null)
      // Closing right after the calls ends the flow, so toList returns. awaitClose keeps the
      // producer block open until that close.
      close()
      awaitClose()
    }.toList()
    // Two signals are expected: the first signal and the watched file's change. The other file's
    // change adds none.
    assertEquals(2, signals.size)
  }

  // The listener only passes the document through; any document will do.
  private val DocumentStub = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.intellij.openapi.editor.Document::class.java)) { _, _, _ -> null }
    as com.intellij.openapi.editor.Document
}
