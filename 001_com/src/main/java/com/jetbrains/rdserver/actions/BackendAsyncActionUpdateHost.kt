/*
 * Collects what an action update session has cached and turns it into models for the frontend:
 * action presentations keyed by id, each group's child list, and actions inlined into a
 * presentation. dumpUpdateSessionCaches walks the session caches once and fills three result
 * lists, an id-to-group map and an id set. It then computes any missing group presentations in
 * parallel before returning. checkResultForTargetGroup reads those results and logs an error when
 * a requested group produced nothing or some of its groups have no cached children. Stored strings
 * go through decodeString, which needs encodedStrings and decodedStrings to be initialised first.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-character substitution used when decoding the stored strings, indexed by the first character's low byte.
private val DECODE_OFFSETS = intArrayOf(
  249, 154, 253, 200, 97, 191, 123, 113, 186, 68,
  182, 58, 121, 252, 7, 11, 128, 56, 246, 9,
  245, 224, 111, 109, 206, 122, 40, 244, 132, 31,
  129, 89, 144, 25, 73, 77, 178, 204, 91, 177,
  80, 134, 78, 240, 137, 152, 2, 74, 255, 162,
  250, 100, 8, 57, 98, 130, 62, 230, 1, 211,
  215, 65, 94, 116, 143, 239, 236, 42, 172, 47,
  150, 90, 81, 153, 166, 70, 198, 193, 10, 60,
  145, 241, 38, 173, 187, 64, 15, 138, 49, 86,
  28, 34, 51, 210, 248, 103, 50, 221, 212, 66,
  136, 44, 119, 85, 201, 167, 30, 181, 218, 233,
  174, 99, 102, 243, 16, 21, 158, 247, 214, 3,
  220, 83, 156, 147, 202, 124, 205, 67, 194, 0,
  37, 175, 59, 43, 225, 148, 88, 22, 107, 48,
  20, 160, 114, 18, 125, 180, 87, 151, 231, 33,
  197, 171, 229, 101, 92, 126, 133, 46, 199, 79,
  35, 157, 52, 104, 168, 163, 120, 192, 237, 6,
  117, 234, 115, 36, 235, 71, 179, 45, 223, 232,
  69, 32, 5, 55, 4, 159, 105, 141, 146, 82,
  207, 118, 165, 183, 213, 54, 188, 149, 189, 108,
  106, 228, 142, 72, 95, 219, 185, 140, 251, 17,
  176, 39, 29, 112, 169, 170, 127, 24, 164, 161,
  19, 254, 216, 53, 242, 131, 63, 76, 41, 135,
  110, 13, 139, 208, 209, 184, 227, 203, 155, 222,
  12, 75, 61, 226, 93, 26, 23, 196, 217, 96,
  190, 14, 238, 84, 195, 27
)

/**
 * Filled once at class initialisation; decodeString reads an entry from here only when that index
 * is not yet cached in decodedStrings.
 */
private val encodedStrings: Array<String?> = unpackEncodedStrings()

/**
 * Has sixteen slots, the same size as the table built by unpackEncodedStrings, so the index that
 * decodeString derives must fall below 16.
 */
private val decodedStrings = arrayOfNulls<String>(16)

/**
 * The logger is named after BackendAsyncActionHost rather than after anything in this file.
 */
internal val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Top-level properties initialise in textual order, so this key can call decodeString only because
 * encodedStrings and decodedStrings are declared above it.
 */
internal val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>(
  decodeString(690345690 - 14586, 690345690 - 1899, 122229783927952L.toInt()))

// Splits the packed data into length-prefixed chunks and removes the first xor layer of each chunk.
private fun unpackEncodedStrings(): Array<String?> {
  // The chunk key cycles every seven characters through j % 7, so character 7 uses the same entry
  // as character 0.
  val chunkKeys = intArrayOf(127, 66, 77, 81, 122, 21, 2)
  val table = arrayOfNulls<String>(16)
  var count = 0
  // Each source supplies its data, the length of its first chunk and its own key; every later
  // chunk length is read from the single character just before that chunk.
  for ((data, firstLength, key) in listOf(Triple("", 'W'.code, 5), Triple("", 0x1a, 26))) {
    var pos = 0
    var length = firstLength
    while (true) {
      val chars = data.substring(pos, pos + length).toCharArray()
      for (j in chars.indices) {
        // The effective key per character is the source key xor the cycling chunk key, so flipping
        // the same bits again restores the input.
        chars[j] = (chars[j].code xor (key xor chunkKeys[j % 7])).toChar()
      }
      // count is shared across both sources, so the chunks of the second source take the slots
      // after those of the first.
      table[count++] = String(chars).intern()
      pos += length
      if (pos >= data.length) break
      // The length character itself is skipped by the increment below, so it never becomes part of
      // a decoded chunk.
      length = data[pos].code
      pos++
    }
  }
  return table
}

// Decodes a stored string on first use and caches the result.
private fun decodeString(first: Int, second: Int, seed: Int): String {
  // The slot index comes from first and seed only, while second and seed together supply the two
  // byte keys below, so one index can be decoded with different keys.
  val index = (first xor seed xor 0xffff817e.toInt()) and 0xffff
  decodedStrings[index]?.let { return it }
  val chars = encodedStrings[index]!!.toCharArray()
  val offset = DECODE_OFFSETS[chars[0].code and 0xff]
  val mixed = second xor seed
  // Even and odd positions each get their own starting key, taken from the low and high byte of
  // mixed minus the table offset and wrapped into 0..255; for example a low byte of 10 with an
  // offset of 30 gives -20 + 256 = 236.
  var evenKey = (mixed and 0xff) - offset
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - offset
  if (oddKey < 0) {
    oddKey += 256
  }
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // The key rotates right by three bits inside a byte and then mixes in the just-decoded
      // character, so a value of 1 becomes 32 before the xor, and each key depends on every
      // earlier character at that parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  // Interning and caching mean later calls with the same index return the identical String object
  // without decoding again.
  val decoded = String(chars).intern()
  decodedStrings[index] = decoded
  return decoded
}

suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {

  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)

  val presentationResult = mutableListOf<ActionIdAndPresentationModel>()
  val childrenResult = mutableListOf<GroupIdAndChildrenModel>()
  val inlineActions = mutableListOf<GroupIdAndChildrenModel>()
  val childrenMap = HashMap<String, AnAction>()
  val presentationSet = HashSet<String>()

  // Every cache entry is visited with its owning action and a key string; entries whose key
  // matches neither branch below are ignored.
  updateSession.visitCaches { action: AnAction, key: String, value: Any ->
    if (action is Separator) {
      return@visitCaches
    }
    if (action is EmptyAction) {
      return@visitCaches
    }
    if (action is CompositeIdWrapperGroup) {
      return@visitCaches
    }
    if ((action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
      return@visitCaches
    }

    // Id lookup falls back in order: the provider's id, then a merge id, then an id the session's
    // holder creates on demand.
    val id: String = BackendActionIdProvider.getId(action, session)
                     ?: (action as? ActionWithMergeId)?.mergeId
                     ?: dynamicIdsHolder.getOrCreateId(action)
    // cache entry holding the action's presentation
    if (key == decodeString(1891077960 - 17921, 1891077960 - 21540, 3807744935987L.toInt())) {
      val presentation = value as Presentation
      val registrationModel = presentation.toModel(action)
      presentationResult.add(ActionIdAndPresentationModel(id, registrationModel))
      presentationSet.add(id)

      @Suppress("UNCHECKED_CAST")
      val actions = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) as List<AnAction>? ?: return@visitCaches
      val childrenModels: List<ActionRegistrationModel> = actions.mapNotNull { child ->
        converter.createModel(child, options)
      }

      inlineActions.add(GroupIdAndChildrenModel(id, childrenModels))
      return@visitCaches
    }
    // cache entry holding a group's children
    if (key == decodeString(1891077960 - 17922, -1891077960 - -19491, 3807744935987L.toInt())) {
      @Suppress("UNCHECKED_CAST")
      val children = value as List<AnAction>
      // Children that are frontend-only, or that the converter cannot model, are dropped, so a
      // group can report fewer children than it holds.
      val models = children.mapNotNull { child ->
        if ((child as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
          return@mapNotNull null
        }
        converter.createModel(
          child,
          options
        )
      }

      childrenResult.add(GroupIdAndChildrenModel(id, models))
      // If two groups resolve to the same id, the later one replaces the earlier one here, while
      // childrenResult keeps both entries.
      childrenMap[id] = action
      return@visitCaches
    }
  }

  // groups without a cached presentation get it computed concurrently
  coroutineScope {
    // Only groups whose presentation was not cached are recomputed; the results are appended after
    // the cached ones in the order of childrenResult.
    childrenResult.filterNot { it.id in presentationSet }.map {
      async {
        // Every id in childrenResult was also put in childrenMap, so this lookup cannot miss.
        val action = childrenMap[it.id]!!
        val presentation = updateSession.presentationSuspend(action)
        ActionIdAndPresentationModel(it.id, presentation.toModel(action))
      }
    }.awaitAll().toCollection(presentationResult)
  }

  // Validation runs only when a target group is given, and it only logs; the result is returned
  // unchanged.
  targetGroup?.let {
    checkResultForTargetGroup(it, session, presentationResult, childrenResult, childrenMap)
  }


  return Triple(
    presentationResult,
    childrenResult,
    inlineActions
  )
}

private fun checkResultForTargetGroup(targetGroup: ActionGroup,
                                      session: ClientAppSession,
                                      presentations: List<ActionIdAndPresentationModel>,
                                      children: List<GroupIdAndChildrenModel>,
                                      childrenMap: HashMap<String, AnAction>) {
  // Nothing cached at all means the update produced no output for the group, so the error reports
  // the group class and id.
  if (presentations.isEmpty() && children.isEmpty()) {
    val groupId = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    val groupClass = targetGroup::class.java.name

    LOG.error(decodeString(-1669381856, -1669366289, 119002328252508L.toInt()) + groupClass +
              decodeString(-1669381855, -1669381706, 119002328252508L.toInt()) + groupId)
    return
  }
  // A composite wrapper stands for several actions, so each of them is checked; any other group is
  // checked on its own.
  val targetGroups = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)

  // Only the action groups among the targets are checked, since only groups leave children
  // entries, and their ids are joined into one message.
  val missingGroups = targetGroups.asSequence().filterIsInstance<ActionGroup>().mapNotNull { group ->
    val id = BackendActionIdProvider.getId(group, session)
    id.takeIf {
      childrenMap[it] == null
    }
  }.joinToString(decodeString(-1669381849, 1669377836, 119002328252508L.toInt()))

  if (missingGroups.isNotEmpty()) {
    LOG.error(decodeString(-1669381852, -1669370098, 119002328252508L.toInt()) + missingGroups)
    return
  }
}
