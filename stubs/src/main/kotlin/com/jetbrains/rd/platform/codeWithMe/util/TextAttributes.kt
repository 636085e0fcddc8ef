// Stand-in for the host's text attribute model conversion.
package com.jetbrains.rd.platform.codeWithMe.util

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.codeWithMe.model.RdTextAttributes
import java.awt.Color

fun toInstance(attributes: RdTextAttributes): SimpleTextAttributes = SimpleTextAttributes(attributes.style, attributes.foreground?.let { Color(it, true) })
