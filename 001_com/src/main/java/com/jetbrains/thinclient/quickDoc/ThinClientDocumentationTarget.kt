/*
 * Supplies quick documentation in the thin client by asking a remote host model for a quick-doc
 * session at an editor offset and showing the HTML description it returns. A target either starts
 * its own session lazily on an IO coroutine scope, or is built by resolveLink with an existing
 * lifetime, session and element info. Both computeDocumentation and resolveLink go through
 * tryGetOrCreateQuickDocSession, which gives null once the lifetime has ended.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * The target is its own pointer, so dereferencing returns this same instance with its session
   * state instead of building a new target.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this
  override fun dereference(): ThinClientDocumentationTarget = this

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy so that provider.nextLifetime is read only when a target without an initial lifetime
   * first needs one.
   */
  private val newLifetime by lazy {
    provider.nextLifetime
  }

  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  // Started only on first await, when no initial session was supplied
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    // The request uses the same lifetime that tryGetOrCreateQuickDocSession checks before
    // awaiting.
    provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(
      lifetime = lifetime,
      request = SessionRequest(
        editorId = editorId,
        offset = offset
      )
    )
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A dead lifetime gives null before any session is awaited or started, even when an initial
    // session was supplied.
    if (lifetime.isNotAlive)
      return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Element info passed in by resolveLink takes priority; otherwise the session's initial info
    // is used, which may start the session.
    return initialElementInfo ?: run {
      tryGetOrCreateQuickDocSession()?.initialInfo
    }
  }

  override fun computePresentation(): TargetPresentation {
    return TargetPresentation
      .builder(PlatformFrontendSplitBundle.message("quickDoc.target.name"))
      .presentation()
  }

  override fun computeDocumentation(): DocumentationResult =
    DocumentationResult.asyncDocumentation {
      // A missing description or a failed highlight both give a null result instead of
      // documentation.
      val descriptionHtml = tryGetOrCreateQuickDocElementInfo()?.descriptionHtml
                            ?: return@asyncDocumentation null

      val htmlContent = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml)
                        ?: return@asyncDocumentation null

      DocumentationResult.documentation(htmlContent)
    }

  /**
   * The returned target shares this lifetime and session and gets the fetched info as its initial
   * info, so it never starts a session of its own.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null

    val info = session.fetchInfoByLink.startSuspending(
      lifetime = lifetime,
      request = url,
    )

    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(
      provider = provider,
      editorId = editorId,
      offset = offset,
      initialLifetime = lifetime,
      initialSession = session,
      initialElementInfo = info,
    ))
  }
}
