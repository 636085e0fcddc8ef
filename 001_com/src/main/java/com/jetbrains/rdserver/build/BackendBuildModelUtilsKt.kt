/*
 * Converts IntelliJ build events into the matching protocol model objects, choosing the model type
 * by the event's runtime class and copying its time, message and type-specific fields. Every
 * object id involved (build id, event id, parent id, descriptor id) is turned into a Long through
 * the project's ThreadSafeIdHolder service. Small private mappers handle message kinds, results,
 * file positions and build descriptors. A message event with no parent falls back to parent 0 and
 * logs an error, whose text is read from a table of packed strings that is unpacked when the
 * file's state first loads and decoded and cached on first use.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

fun BuildEvent.toProtocolModel(project: Project, buildId: Any, consoleTextControlId: TextControlId? = null): BuildEventModel {
  // Branch order matters: StartBuildEvent is also a StartEvent and FinishBuildEvent is also a
  // FinishEvent, so the build-level branches must come first or they would lose the descriptor,
  // the console id and the build-level model type; consoleTextControlId is used only by the
  // StartBuildEvent branch.
  return when (this) {
    is StartBuildEvent -> StartBuildEventModel(buildDescriptor.toProtocolModel(project), consoleTextControlId, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    is StartEvent -> StartEventModel(project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    is FinishBuildEvent -> FinishBuildEventModel(result.toProtocolModel(), project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    is FinishEvent -> FinishEventModel(result.toProtocolModel(), project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    is MessageEvent -> MessageEventModel(kind.toProtocolModel(), group, getNavigatable(project)?.toProtocolModel(), result.details, project.getIdFrom(buildId), project.getIdFrom(id), project.getIdFrom(logIfNull(parentId, 0)), eventTime, message)
    is OutputBuildEvent -> OutputBuildEventModel(isStdOut, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    is ProgressBuildEvent -> ProgressBuildEventModel(total, progress, unit, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
    else -> PlainBuildEventModel(project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  }
}

/**
 * Looks up the service again on each call and throws serviceNotFoundError when the project has
 * none, so no event can be converted without ThreadSafeIdHolder.
 */
private fun Project.getIdFrom(value: Any): Long =
  (getService(ThreadSafeIdHolder::class.java) ?: throw serviceNotFoundError(this, ThreadSafeIdHolder::class.java)).getId(value)

/**
 * Only a FileNavigatable yields a position; any other navigatable, or none at all, leaves the
 * message model without a file position.
 */
private fun Navigatable.toProtocolModel(): FilePositionModel? {
  return when (this) {
    is FileNavigatable -> {
      // A file navigatable whose descriptor is null also produces no position.
      val descriptor = fileDescriptor ?: return null
      val file = descriptor.file
      FilePositionModel(file.path, descriptor.line, descriptor.column)
    }
    else -> null
  }
}

/**
 * Maps each enum constant one to one with no else branch, so a new Kind constant makes this
 * expression fail to compile until it is mapped.
 */
private fun MessageEvent.Kind.toProtocolModel() = when (this) {
  MessageEvent.Kind.ERROR -> MessageEventKind.Error
  MessageEvent.Kind.WARNING -> MessageEventKind.Warning
  MessageEvent.Kind.INFO -> MessageEventKind.Info
  MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
  MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
}

/**
 * Result types other than success, failure or skipped, including custom subclasses, are reported
 * as Other.
 */
private fun EventResult.toProtocolModel() = when (this) {
  is SuccessResult -> BuildResultKindModel.Success
  is FailureResult -> BuildResultKindModel.Failure
  is SkippedResult -> BuildResultKindModel.Skipped
  else -> BuildResultKindModel.Other
}

/**
 * The safe cast lets any descriptor supply id, title, working directory and start time, while the
 * three tool-window and focus flags are null unless it is a DefaultBuildDescriptor.
 */
private fun BuildDescriptor.toProtocolModel(project: Project) = (this as? DefaultBuildDescriptor).let {
  BuildDescriptorModel(project.getIdFrom(id), title, workingDir, startTime, it?.isActivateToolWindowWhenAdded, it?.isActivateToolWindowWhenFailed, it?.isAutoFocusContent)
}

/**
 * Returns the value when present; otherwise logs an error through the BuildHost logger and returns
 * the default, so a MessageEvent with a null parentId is sent with the id mapped from 0 rather
 * than failing.
 */
private fun <T> logIfNull(value: T?, default: T): T {
  if (value != null) {
    return value
  }
  // The log text is read from the string table through decryptString with fixed arguments.
  Logger.getInstance(BuildHost::class.java).error(decryptString(-600381021, -600382672, -600386269))
  return default
}

// Substitution table that picks the starting offset for decoding a pooled string.
private val SUBSTITUTION_TABLE = intArrayOf(
  51, 74, 43, 166, 32, 31, 96, 128, 235, 131, 162, 253, 237, 218, 176, 105,
  58, 204, 213, 153, 192, 222, 196, 178, 78, 83, 201, 209, 63, 104, 157, 27,
  139, 142, 84, 158, 127, 101, 228, 163, 72, 236, 215, 177, 29, 106, 92, 75,
  168, 232, 21, 1, 207, 102, 225, 97, 212, 99, 38, 161, 90, 169, 211, 33,
  49, 47, 19, 170, 242, 8, 141, 76, 57, 239, 6, 64, 221, 160, 13, 114,
  24, 87, 240, 193, 181, 12, 82, 117, 195, 180, 48, 3, 171, 11, 65, 255,
  66, 98, 138, 243, 229, 248, 59, 187, 34, 148, 200, 37, 28, 10, 109, 22,
  23, 69, 238, 230, 152, 88, 67, 172, 134, 186, 199, 18, 173, 151, 86, 68,
  206, 111, 164, 189, 36, 113, 241, 194, 26, 165, 39, 112, 179, 35, 44, 132,
  53, 137, 185, 40, 247, 81, 146, 133, 14, 7, 147, 226, 0, 56, 70, 219,
  155, 250, 135, 220, 89, 50, 93, 116, 214, 129, 216, 159, 100, 15, 80, 208,
  249, 55, 94, 234, 144, 191, 46, 182, 205, 227, 156, 224, 54, 4, 85, 145,
  190, 2, 60, 167, 30, 103, 150, 17, 108, 120, 251, 136, 124, 77, 45, 210,
  95, 9, 245, 122, 125, 246, 252, 42, 121, 233, 143, 231, 149, 184, 79, 41,
  62, 217, 5, 16, 91, 107, 20, 119, 183, 52, 244, 254, 202, 126, 175, 154,
  223, 71, 203, 123, 198, 130, 188, 118, 115, 73, 110, 25, 197, 61, 140, 174
)

/**
 * Built once, when this file's top-level state is first initialized; it holds 18 slots, which must
 * match the cache size below.
 */
private val stringPool: Array<String?> = unpackStringPool()
/**
 * Indexed by the same slot as stringPool, so each pooled string is decoded at most once and later
 * calls reuse the result.
 */
private val stringCache = arrayOfNulls<String>(18)

// Strings are stored as length-prefixed runs in two XOR-masked blobs.
private fun unpackStringPool(): Array<String?> {
  // Each input triple gives the packed text, the length of its first run and a key; every
  // character is XORed with that key combined with a mask that cycles every 7 positions.
  val charMasks = intArrayOf(82, 99, 70, 89, 92, 5, 67)
  val pool = arrayOfNulls<String>(18)
  var count = 0
  for ((blob, firstLength, blobKey) in listOf(Triple("", 6, 100), Triple("", 16, 32))) {
    val blobLength = blob.length
    var length = firstLength
    // Starts at -1 so that the increment below puts the first run at offset 0; later increments
    // skip the length character that sits before each following run.
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + length).toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (blobKey xor charMasks[index % 7])).toChar()
        index++
      } while (index < chars.size)
      pool[count++] = String(chars).intern()
      offset += length
      if (offset >= blobLength) break
      // The character right after a run holds the length of the next run, and the loop stops once
      // the offset reaches the end of the text.
      length = blob[offset].code
    }
  }
  return pool
}

// Decodes a pooled string with two rolling keys (even and odd positions) and caches the result.
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // The slot must fall between 0 and 17, or the pool and cache lookups throw an index error.
  val slot = (id xor key xor 0x3c91) and 0xffff
  if (stringCache[slot] == null) {
    val chars = stringPool[slot]!!.toCharArray()
    // The first stored character's low byte picks a shift from the table, and that shift is
    // subtracted from both starting keys.
    val shift = SUBSTITUTION_TABLE[chars[0].code and 0xff]
    val mixed = seed xor key
    // The low byte of seed xor key minus the shift, wrapped into 0 to 255; for example, a low byte
    // of 10 with a shift of 30 gives -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd-position key is built the same way from the second byte of seed xor key.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // Rotates the 8-bit key right by 3 and then mixes in the just-decoded character, so each
        // output depends on every earlier character at the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
      } else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    // The decoded text is interned and cached, so later calls with the same slot return the same
    // instance without decoding again.
    stringCache[slot] = String(chars).intern()
  }
  return stringCache[slot]!!
}
