// Stand-in for the host's CaretModel: the caret offset.
package com.intellij.openapi.editor

interface CaretModel {
  val offset: Int
}
