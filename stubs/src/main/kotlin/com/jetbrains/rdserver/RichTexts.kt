// Stand-in for the host's conversion of text to its protocol rich-text model.
package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText

fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(this, attributes)

/** Plain text, in [foreground] when one is given. */
fun String.toRichText(foreground: java.awt.Color?): RichText =
  RichText(this, if (foreground == null) SimpleTextAttributes.REGULAR_ATTRIBUTES else SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))

fun String.toRichAttributedText(): com.jetbrains.rd.ide.model.RdAttributedText = com.jetbrains.rd.ide.model.RdAttributedText(this)
