// Stand-in for the host's console filter protocol model: the client asks the backend to find links and highlights in console text.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val attributesKey: String)

abstract class FilterHighlighterModelBase(val id: Long, val start: Int, val end: Int)

data class FilterHighlighterModel(
  val key: TextAttributesKeyModel, val modelId: Long, val properties: HighlighterProperties, val startOffset: Int, val endOffset: Int,
) : FilterHighlighterModelBase(modelId, startOffset, endOffset)

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean, val key: TextAttributesKeyModel, val modelId: Long, val properties: HighlighterProperties,
  val startOffset: Int, val endOffset: Int,
) : FilterHighlighterModelBase(modelId, startOffset, endOffset)

class ApplyFilterContext(val text: String, val filterKind: FilterKind)

class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val navigate: Signal<FilterNavigationContext> = Signal()
  val applyFilter: RdCall<ApplyFilterContext, List<FilterHighlighterModelBase>> = RdCall()
}

val IProtocol.filterProviderModel: FilterProviderModel get() = getOrCreateExtension { FilterProviderModel() }
