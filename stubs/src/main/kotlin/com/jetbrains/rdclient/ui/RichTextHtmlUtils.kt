// Stand-in for the host's rich text html helper: html without attributed parts stays as it is.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html
}
