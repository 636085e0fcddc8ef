// Stand-in for the host's conversion of text ranges to their protocol model.
package com.jetbrains.rdserver

import com.intellij.openapi.util.TextRange
import com.jetbrains.rd.ide.model.RdTextRange

fun TextRange.toRdTextRange(): RdTextRange = RdTextRange(startOffset, endOffset)
