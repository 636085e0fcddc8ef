/*
 * Turns a cached Alt+Enter intention list into a remote popup-menu model and answers the client's
 * execute, preview and submenu-expand requests for it. Each converted row gets a number from a
 * counter shared by every instance, and the action behind it is recorded in per-instance maps.
 * Every later request resolves its action only through those maps, so conversion in createModel
 * must come first. The companion also holds the logger and a table of log texts that are decoded
 * on first use and cached by slot.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * Bound to one client project session and one editor; entries are only ever added to the two maps,
 * never removed, in this class.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {

  /**
   * Only top-level rows go here, since only they carry option actions and a fix offset; nested
   * rows exist only in actionsById.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  /**
   * Top-level rows are converted eagerly, and each row also converts its option actions as nested
   * items; the handlers are attached before isPrepared is set.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    val items = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(items, 0, 0))

    model.executeItem.setSuspendPreserveClientId { lt, id -> executeItem(lt, id) }

    model.previewItem.setSuspendPreserveClientId { lt, id -> previewItem(lt, id) }

    // Runs for each non-null expand request while lifetime lives; a known row gets a fresh submenu
    // whose items are converted again with new ids, also stored in actionsById so executing them
    // resolves.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val salt = 128885769269472L.toInt()
      val item = itemsById[expandRequest.expandedItem]
      if (item != null) {
        LOG.debug(decryptString(1904316030 + 9288, -1904316030 - 23991, salt) + expandRequest.expandedItem)
        val submenu = RdPopupSubmenuModel(null, true, true)
        submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
        submenu.executeItem.setSuspendPreserveClientId { lt, id -> executeItem(lt, id) }
        submenu.isPrepared.set(true)
        expandRequest.submenu.set(submenu)
      }
      else {
        // An id that is not a top-level row (for example a nested option) leaves the request's
        // submenu unset.
        LOG.debug(decryptString(1904316030 + 9306, 1904316030 + 25756, salt) + expandRequest.expandedItem)
      }
    }

    model.isPrepared.set(true)
    return model
  }

  /**
   * Returns true for an unknown id or a dead lifetime, disposed project or disposed editor, and
   * false when the action cannot run in dumb mode or no PSI file is found; otherwise it returns
   * the invocation's result.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val action = actionsById[id] ?: return true

    // Hints are hidden before the guards, so they disappear even when nothing runs.
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive || session.project.isDisposed || editor.isDisposed) return true
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false

    // Waiting for committed documents keeps the PSI in step with the editor text the user saw.
    val psiFile =
      constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
        PsiUtilBase.getPsiFileInEditor(editor, session.project)
      } ?: return false

    // The invocation runs under a UI marker token made from the action and inside a non-cancelable
    // section, so once started it is not interrupted by cancellation.
    return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(
      IntentionActionFeelLuckyUiMarker.createToken(action)) {
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, action, action.text)
      }
    }
  }

  /**
   * Uses the same guards as executeItem, but every failed guard yields null, meaning no preview.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val action = actionsById[id] ?: return null

    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive || session.project.isDisposed || editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Nested option actions have no itemsById entry, so they are previewed with an offset of -1.
      val info = IntentionPreviewComputable(session.project, action, psiFile, editor,
                                            itemsById[id]?.fixOffset ?: -1).call()
      // When the conversion gives null and trace logging is on, the info's class name and value
      // are logged before null is returned.
      info.toRd().let {
        if (it == null && LOG.isTraceEnabled) {
          val salt = 15176108663581L.toInt()
          LOG.trace(decryptString(-1989249390 + 43666, 1989249390 - 42930, salt) + info.javaClass.simpleName +
                    decryptString(-1989249390 + 43669, -1989249390 + 49071, salt) + info)
        }
        it
      }
    }
  }

  /**
   * Each kept row takes its icon from the cached intentions and its kind from the group it belongs
   * to.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> =
    cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
      .map { convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session) }

  /**
   * Groups are tested in this order and the first match wins; an action in both errorFixes and
   * intentions becomes ErrorFix.
   */
  private fun getKind(cached: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind =
    when (action) {
      in cached.errorFixes -> RdPopupMenuItemKind.ErrorFix
      in cached.inspectionFixes -> RdPopupMenuItemKind.InspectionFix
      in cached.intentions -> RdPopupMenuItemKind.Intention
      in cached.gutters -> RdPopupMenuItemKind.Gutter
      in cached.notifications -> RdPopupMenuItemKind.Notification
      else -> RdPopupMenuItemKind.Other
    }

  /**
   * Delegates are unwrapped so the wrapped action's priority counts; an action that is not a
   * PriorityAction gets no priority.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val action = IntentionActionDelegate.unwrap(intention)
    if (action !is PriorityAction) return null

    return when (action.priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  /**
   * Registers the row in both maps under a new id before building it, so execute, preview and
   * expand can find it.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    actionsById[id] = item.action
    return doConvertItem(item.action, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only AnAction instances can have a registered action id; any other intention gets null.
   */
  private fun tryGetActionId(intention: IntentionAction) =
    if (intention is AnAction) ActionManager.getInstance().getId(intention) else null

  /**
   * A controller session keeps every action; any other session drops only RunInspectionIntention.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) {
      return true
    }
    if (action is RunInspectionIntention) {
      return false
    }
    return true
  }

  /**
   * Nested items are built with no children of their own, so conversion stops one level below the
   * top-level rows.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> =
    intentions.filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }

  /**
   * Only Iconable intentions supply an icon, asked for with no flags; the id goes only into
   * actionsById.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    val icon = (intention as? Iconable)?.getIcon(0)
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * The shortcut column shows only the first string presentation of the action's shortcut set; the
   * has-children flag and the nested list both come from children, and customizable actions add
   * their icon, selectability, submenu and tooltip settings.
   */
  private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession) =
    RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText(),
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      (intention as? CustomizableIntentionAction)?.let {
        RdCustomizableIntentionActionProperties(it.isShowIcon, it.isSelectable, it.isShowSubmenu, it.tooltipText)
      },
    )

  companion object {
    private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(AltEnterMenu::class.java)
    // Shared by every instance, so ids stay distinct across all menus in the process and never
    // collide between two maps.
    private val idCounter = java.util.concurrent.atomic.AtomicInteger()

    // Per-position mask applied to the packed string pool
    private val POOL_MASK = intArrayOf(102, 114, 2, 90, 80, 69, 40)

    // Start key for a string, chosen by the low byte of its first character
    private val KEY_TABLE = intArrayOf(
      166, 30, 253, 55, 254, 78, 239, 226, 11, 222,
      227, 76, 246, 94, 59, 103, 188, 14, 83, 190,
      163, 137, 205, 150, 209, 230, 210, 129, 193, 31,
      244, 66, 252, 37, 25, 180, 147, 132, 42, 130,
      15, 238, 40, 56, 68, 41, 231, 65, 125, 13,
      149, 9, 53, 123, 101, 118, 127, 208, 122, 177,
      7, 89, 206, 168, 36, 33, 232, 145, 82, 184,
      240, 87, 128, 109, 241, 247, 220, 136, 119, 181,
      3, 159, 104, 1, 233, 228, 58, 51, 77, 151,
      81, 23, 121, 161, 115, 224, 46, 139, 113, 213,
      6, 164, 214, 24, 135, 90, 28, 2, 69, 29,
      57, 170, 186, 173, 86, 182, 71, 152, 5, 107,
      191, 133, 144, 216, 26, 156, 236, 20, 63, 154,
      17, 194, 169, 201, 110, 187, 223, 100, 96, 237,
      162, 10, 171, 32, 50, 73, 21, 157, 22, 85,
      218, 165, 52, 212, 192, 95, 19, 88, 179, 219,
      242, 175, 200, 116, 140, 172, 93, 167, 38, 34,
      47, 12, 49, 117, 134, 215, 8, 251, 229, 80,
      153, 120, 197, 225, 62, 248, 158, 102, 105, 196,
      99, 176, 221, 4, 255, 250, 39, 243, 16, 143,
      92, 43, 195, 199, 112, 84, 44, 178, 126, 27,
      74, 108, 204, 146, 124, 189, 75, 207, 203, 234,
      198, 60, 111, 0, 249, 160, 97, 91, 114, 202,
      61, 211, 79, 141, 72, 35, 98, 174, 142, 155,
      217, 48, 54, 64, 106, 70, 131, 148, 45, 67,
      18, 245, 183, 138, 185, 235,
    )

    // Cache of strings already decrypted, by slot
    private val decryptedStrings = arrayOfNulls<String>(19)

    // Encrypted strings, unpacked from two length-prefixed chunk sequences
    private val encodedStrings: Array<String?>

    // Walks a chunk sequence in which the character after each chunk gives the length of the next
    // one; the first length and the key are set before the loop. When the first sequence ends, the
    // loop switches to a second sequence with its own starting length and key, and it stops after
    // that one.
    init {
      val pool = arrayOfNulls<String>(19)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var pos = -1
      var key = 72
      var lastPart = false
      while (true) {
        // Stepping past -1, or past the length character, lands on the first character of the
        // chunk.
        pos++
        pool[count++] = decodePoolEntry(data.substring(pos, pos + chunkLength), key)
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 31
        pos = -1
        key = 29
        lastPart = true
      }
      encodedStrings = pool
    }

    // Each character is XORed with the key combined with the mask entry at its position modulo 7,
    // so positions 0 and 7 share a mask value.
    private fun decodePoolEntry(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (key xor POOL_MASK[j % 7])).toChar()
      }
      return String(chars).intern()
    }

    // The slot is the low 16 bits of index, salt and a constant XORed together. The encoded first
    // character picks a base from KEY_TABLE. The low and second bytes of seed XOR salt, each minus
    // that base and wrapped into 0..255, start the keys for even and odd positions. For example, a
    // byte of 5 with a base of 16 gives -11, then 245.
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      val slot = (index xor salt xor 0xffffc228.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val base = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) oddKey += 256
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // This is an 8-bit rotate right by 3 (1 becomes 32) XORed with the decoded character,
            // so each key depends on the earlier decoded characters at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // The decoded text is cached, so each slot is decoded only once.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
