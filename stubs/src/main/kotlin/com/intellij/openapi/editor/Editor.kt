// Stand-in for the host's Editor.
package com.intellij.openapi.editor

interface Editor {
  val document: Document
  val caretModel: CaretModel
}
