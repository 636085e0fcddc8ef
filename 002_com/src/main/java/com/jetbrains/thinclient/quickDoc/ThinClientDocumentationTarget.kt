/*
 * Provides quick documentation for one editor position in a thin client by asking the host over a
 * protocol model. The first request for documentation or for a link starts one host session for
 * the editor id and offset, on a lazy coroutine. The session's initial info supplies the
 * description HTML, which is highlighted before it is shown. A followed link becomes a new target
 * that shares this target's lifetime and session and carries the info fetched for that link, so it
 * starts no session of its own.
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
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.CodeWithMeGuestBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * resolveLink passes all three initial values together. When they are null, the lifetime comes
 * from the provider and a session is requested on demand.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  companion object { 
    private val encodedStrings = arrayOfNulls<String>(6)
    private val decodedStrings = arrayOfNulls<String>(6)
    private val decodeTable = intArrayOf(
      165, 121, 248, 91, 101, 234, 109, 224, 111, 6, 52, 30, 56, 27, 113, 87,
      116, 175, 254, 133, 152, 220, 209, 183, 146, 235, 36, 94, 225, 115, 96, 81,
      176, 114, 157, 136, 231, 201, 204, 38, 161, 65, 242, 26, 226, 42, 13, 88,
      118, 241, 205, 180, 252, 181, 76, 97, 72, 63, 119, 66, 2, 43, 207, 187,
      167, 158, 40, 155, 28, 206, 120, 51, 219, 179, 31, 162, 102, 98, 127, 156,
      117, 169, 238, 100, 73, 149, 160, 16, 93, 84, 246, 7, 196, 60, 19, 15,
      122, 189, 193, 46, 221, 218, 182, 29, 10, 212, 0, 247, 82, 50, 197, 105,
      232, 23, 53, 227, 128, 22, 103, 185, 107, 191, 240, 200, 203, 75, 5, 25,
      229, 49, 245, 59, 99, 228, 144, 95, 17, 142, 124, 135, 137, 24, 173, 9,
      78, 64, 39, 216, 211, 170, 112, 106, 163, 141, 33, 215, 255, 104, 250, 71,
      233, 177, 67, 89, 90, 143, 174, 249, 20, 125, 74, 62, 192, 110, 251, 12,
      86, 140, 184, 34, 139, 171, 188, 153, 237, 70, 58, 77, 244, 68, 48, 214,
      199, 195, 164, 3, 126, 1, 236, 18, 253, 108, 145, 41, 14, 4, 186, 47,
      223, 37, 44, 243, 57, 35, 134, 21, 8, 178, 151, 130, 230, 239, 147, 194,
      61, 11, 129, 166, 54, 92, 159, 148, 210, 132, 208, 79, 213, 45, 217, 172,
      150, 80, 131, 83, 55, 154, 69, 123, 138, 85, 222, 32, 202, 198, 168, 190
    )
    // Decodes the stored string selected by the keys and caches the result.
    private fun decodeString(id: Int, seed: Int, key: Int): String { 
      // The slot indexes both six-entry caches, so it must come out between 0 and 5.
      val slot = id xor key xor 4258 and 65535
      if (decodedStrings[slot] == null) { 
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks a table entry, and that entry is
        // subtracted from both running keys.
        val offset = decodeTable[chars[0].code and 255]
        // Characters at even positions use a key taken from the low byte of seed xor key, and odd
        // positions use one from the next byte. Adding 256 after the subtraction keeps each key in
        // 0..255.
        var evenKey = (seed xor key and 255) - offset
        if (evenKey < 0) { 
          evenKey += 256
        }
        var oddKey = (seed xor key and 65535 shr 8) - offset
        if (oddKey < 0) { 
          oddKey += 256
        }
        for (index in chars.indices)
          if (index % 2 == 0) { 
            chars[index] = (chars[index].code xor evenKey).toChar()
            // Each key is rotated, xored with the character just decoded and masked to a byte, so
            // every character depends on the earlier characters at the same parity.
            evenKey = evenKey shl 5 or (evenKey ushr 3) xor chars[index].code and 255
          } else { 
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = oddKey shl 5 or (oddKey ushr 3) xor chars[index].code and 255
          }
        // Interning and caching mean each slot is decoded only once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  } 
  /**
   * The session request runs on this IO scope, while the host call itself is scheduled with
   * EdtScheduler.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Because this is lazy, provider.nextLifetime is read at most once and only when no initial
   * lifetime was given.
   */
  private val newLifetime by lazy { provider.nextLifetime }

  /**
   * Link targets receive this lifetime, so a link target lives only as long as the target that
   * created it.
   */
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime

  /**
   * With LAZY start nothing is sent until the first await. The Deferred keeps its result, so later
   * awaits reuse the same session. Targets given an initialSession never start this coroutine.
   */
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(
      editorId = editorId,
      offset = offset,
    )
    val quickDocHostModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    // The host request is bound to lifetime.
    quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request, EdtScheduler)
  }

  /**
   * The target holds its own state, so the pointer is the same instance, and dereferencing keeps
   * the session it already started.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this

  override fun dereference(): ThinClientDocumentationTarget = this

  override fun computePresentation(): TargetPresentation =
    TargetPresentation.builder(CodeWithMeGuestBundle.message(decodeString(942544040, -942545837, 942539785))).presentation()

  /**
   * No documentation is returned when there is no element info or when it has no descriptionHtml.
   */
  override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation {
    val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
    val descriptionHtmlWithCodeHighlighting = info.descriptionHtml?.let { 
      RichTextHtmlUtils.highlightAttributedParts(it) 
    } ?: return@asyncDocumentation null
    DocumentationResult.documentation(descriptionHtmlWithCodeHighlighting)
  }

  /**
   * The lifetime is checked first, so a terminated lifetime yields null even when an
   * initialSession exists.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? = when {
    lifetime.isNotAlive -> null
    initialSession != null -> initialSession
    else -> quickDocSessionAsync.await()
  }

  /**
   * The initial info is returned before any lifetime check, so a link target still shows its info
   * after the lifetime has ended.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    if (initialElementInfo != null) {
      return initialElementInfo
    }
    val session = tryGetOrCreateQuickDocSession() ?: return null
    return session.initialInfo
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The link's info is fetched within the existing session and bound to the same lifetime.
    val info = session.fetchInfoByLink.startSuspending(lifetime, url, EdtScheduler)
    val target = ThinClientDocumentationTarget(
      provider = provider,
      editorId = editorId,
      offset = offset,
      initialLifetime = lifetime,
      initialSession = session,
      initialElementInfo = info,
    )
    return LinkResolveResult.resolvedTarget(target)
  }
}
