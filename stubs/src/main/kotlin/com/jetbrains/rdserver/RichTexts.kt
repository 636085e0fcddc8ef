// Stand-in for the host's conversion of text to its protocol rich-text model.
package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.BeRichText

fun String.toRichText(attributes: SimpleTextAttributes): BeRichText = BeRichText(this, attributes)

fun String.toRichAttributedText(): com.jetbrains.rd.ide.model.RdAttributedText = com.jetbrains.rd.ide.model.RdAttributedText(this)
