/*
 * Answers console-filter requests that arrive through the protocol model for a client session. For
 * a given text and filter kind, it runs the platform's stack-trace and/or console filters over a
 * temporary read-only document. Each result item becomes either a highlighter model or a hyperlink
 * model. Apply requests return the list of models, while navigate requests repeat the same
 * filtering and follow the hyperlink whose rebuilt model equals the one the client sent. Binding
 * happens on the UI thread when the service starts, and filtering runs as non-blocking read
 * actions on the application executor, which expire once the service lifetime ends.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.ApplyFilterContext
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.FilterNavigationContext
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost.Companion.createDefaultProperties
import com.jetbrains.rdserver.daemon.toModel

// Finds a registered key whose attributes in the given scheme match the given ones
internal fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? {
  // Null attributes return null without scanning any keys.
  if (attributes == null) return null
  // Scans every key linearly and returns the first whose attributes in the scheme are equal, so
  // keys that share identical attributes resolve to whichever comes first in getAllKeys order.
  return TextAttributesKey.getAllKeys().firstOrNull { scheme.getAttributes(it) == attributes }
}

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    private val LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)
  }

  init {
    // Registration with the protocol model is launched on the UI thread under the service
    // lifetime.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  internal fun bindWithModel() {
    val model = session.protocolModel.filterProviderModel
    // Navigate requests are advised for the service lifetime, and applyFilter is installed as the
    // handler that answers each request with a task.
    model.navigate.advise(serviceLifetime, this::bindWithModelNavigate)
    model.applyFilter.set { lifetime, context -> bindWithModelApply(lifetime, context) }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): MutableList<Filter.ResultItem> {
    // The read-only document lets filters that need line offsets or a whole Document, such as
    // heavy filters, run without an editor.
    val document = DocumentImpl(text, true).apply { setReadOnly(true) }
    val filter = createFilter(filterKind)

    val results = mutableListOf<Filter.ResultItem>()
    for (i in 0 until document.lineCount) {
      val startOffset = document.getLineStartOffset(i)
      val textPerLine = EditorHyperlinkSupport.getLineText(document, i, true)
      val endOffset = startOffset + textPerLine.length
      val result = filter.applyFilter(textPerLine, endOffset)
      result?.resultItems?.let { results.addAll(it) }
    }
    // The heavy pass covers the whole document in one call, and its items are appended after all
    // per-line items.
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) { results.addAll(it.resultItems) }
    }

    return results
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // All enables both filter groups, while StackTrace or Console enables only its own group.
    val useStackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val useConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stacktraceFilters = if (useStackTrace) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project) else emptyList()
    val consoleFilters = if (useConsole) ConsoleFilterProvider.FILTER_PROVIDERS
      .extensionList
      .flatMap { it.getDefaultFilters(project).toList() }
    else emptyList()

    return CompositeFilter(project, stacktraceFilters + consoleFilters)
  }

  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val allAttributes = EditorColorsManager.getInstance().globalScheme
    val textAttributesKey: TextAttributesKey? =
      if (item.followedHyperlinkAttributes != null) {
        CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      } else {
        tryRecoverKey(allAttributes, item.highlightAttributes)
      }

    val startOffset = item.highlightStartOffset
    val endOffset = item.highlightEndOffset
    val info = item.hyperlinkInfo

    // An item without hyperlink info becomes a plain highlighter and needs a recovered key;
    // otherwise it is dropped with a warning.
    if (info == null) {
      if (textAttributesKey == null) {
        return LOG.let { logger -> logger.warn("unable to match TextAttributes: " + item.highlightAttributes); null }
      }
      return FilterHighlighterModel(textAttributesKey.toModel(), id, createDefaultProperties(textAttributesKey), startOffset, endOffset)
    }

    val occurenceNavigation = info.includeInOccurenceNavigation()
    // Hyperlinks with no recognizable key fall back to the default hyperlink attributes.
    val key = textAttributesKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
    return FilterHyperlinkModel(occurenceNavigation, key.toModel(), id, createDefaultProperties(key), startOffset, endOffset)
  }

  private fun bindWithModelNavigate(context: FilterNavigationContext) {
    ReadAction
      .nonBlocking<Filter.ResultItem?> {
        // The client's own id is reused when rebuilding models, so the equality check depends only
        // on the remaining fields and offsets.
        calculateItems(context.text, context.filterKind)
          .find { item -> createModel(item, context.hyperlink.id) == context.hyperlink }
      }
      .expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)
      .finishOnUiThread(ModalityState.any()) {
        // Navigation happens only when a matching item was found, and runs on the UI thread in any
        // modality.
        it?.hyperlinkInfo?.navigate(session.project)
      }
      .submit(AppExecutorUtil.getAppExecutorService())
  }

  /**
   * Shared by all apply requests, so ids keep increasing across calls for the lifetime of the
   * service.
   */
  private var idCounter = 0L

  private fun bindWithModelApply(lifetime: Lifetime, context: ApplyFilterContext): RdTask<List<FilterHighlighterModelBase>> {
    val rdTask = RdTask<List<FilterHighlighterModelBase>>()

    ReadAction
      .nonBlocking {
        // A failure while filtering is logged and answered with an empty list.
        rdTask.set(
          runCatching {
            calculateItems(context.text, context.filterKind).mapNotNull { item ->
              val id = idCounter++
              createModel(item, id)
            }
          }.getOrLogException(LOG) ?: emptyList()
        )
      }
      .expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)
      .submit(AppExecutorUtil.getAppExecutorService())

    return rdTask
  }
}
