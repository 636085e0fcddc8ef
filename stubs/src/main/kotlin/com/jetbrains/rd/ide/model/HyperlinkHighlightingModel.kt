// Stand-in for the protocol model of Ctrl+hover hyperlink highlighting: a call the client makes with an editor offset.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall

class RdTextRange(val startOffset: Int, val endOffset: Int)

enum class BrowseMode { Declaration, TypeDeclaration, Implementation, QuickEvaluation }

class HyperlinkHighlightingArgs(val editorId: String, val offset: Int, val mode: BrowseMode)

abstract class HyperlinkHighlightingResultBase

class HyperlinkHighlightingResult(val range: RdTextRange, val text: String) : HyperlinkHighlightingResultBase()

class HyperlinkHighlightingDumpModeResult(val text: String) : HyperlinkHighlightingResultBase()

class HyperlinkHighlightingModel {
  val getElementRange: RdCall<HyperlinkHighlightingArgs, HyperlinkHighlightingResultBase?> = RdCall()
}

val IProtocol.hyperlinkHighlightingModel: HyperlinkHighlightingModel get() = getOrCreateExtension { HyperlinkHighlightingModel() }
