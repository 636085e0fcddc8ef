/*
 * Watches an adapter's window for draw operations that pile up without a flush, then logs the
 * window's painting setup, can repair parts of it and can force a flush. The alarm runs inspect on
 * a pooled thread, first after the first-flush delay and then every interval, until it is disposed
 * with the adapter's disposable. Apart from construction, notifyFlush is the only writer of the
 * timestamp that inspect measures against. Settings and message text come from a string table
 * built once in the companion, and decrypt turns each entry id into a cached string. Repairs use
 * Kotlin and Java reflection on the RepaintManager, the root pane and a class loaded by name.
 */
package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ReflectionTable
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.awt.Window
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class provide methods for inspecting and adjusting window parameters.
 * it is used to take control over drawing in windows if it is not working as expected.
 */
class LuxFlushAwareAlarm(adapter: LuxComponentAdapter) : Alarm(Alarm.ThreadToUse.POOLED_THREAD, adapter.disposable) {
  /**
   * Supplies the bound state, the count of collected draw operations, the window, the lifetime
   * scope and the flush action that inspect relies on.
   */
  private val adapter: LuxComponentAdapter = adapter
  /**
   * Set at construction and by notifyFlush, and read by inspect to measure how long draw
   * operations have waited.
   */
  private var lastFlushTime: Instant

  init {
    lastFlushTime = Instant.now()

    // No polling starts when there is no display or the feature is off, so inspect never runs for
    // this instance.
    if (!isHeadless && flushAwareEnabled) {
      // The first check waits for flushAwareFirstFlushDelayMs (2000 ms unless configured), and
      // each later check is rescheduled by inspect itself.
      addRequest({ inspect() }, flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Everything here is built once per class load and shared by all instances, so settings are read
   * only once and later changes are not picked up.
   */
  companion object {
    // Offset applied to the masks of a string table entry, selected by the entry's first char.
    private val charOffsets = intArrayOf(
      99, 114, 243, 245, 123, 106, 146, 45, 67, 178,
      214, 9, 247, 250, 28, 117, 192, 91, 111, 10,
      93, 181, 6, 224, 57, 82, 150, 134, 81, 202,
      183, 215, 166, 58, 1, 21, 97, 112, 12, 133,
      193, 19, 229, 236, 180, 165, 116, 226, 239, 4,
      131, 25, 63, 77, 130, 207, 121, 43, 154, 40,
      50, 201, 98, 246, 37, 222, 109, 68, 221, 53,
      199, 125, 203, 73, 173, 59, 100, 195, 90, 217,
      156, 251, 88, 78, 70, 155, 188, 54, 47, 62,
      136, 27, 152, 197, 213, 75, 14, 30, 102, 55,
      253, 232, 34, 149, 135, 0, 137, 161, 115, 32,
      144, 145, 235, 200, 16, 140, 15, 227, 96, 85,
      76, 128, 206, 49, 171, 18, 64, 216, 198, 233,
      189, 46, 132, 120, 101, 210, 191, 13, 219, 147,
      185, 190, 159, 220, 172, 38, 187, 87, 36, 223,
      89, 20, 254, 72, 139, 118, 174, 26, 252, 124,
      71, 108, 3, 162, 127, 17, 142, 104, 48, 11,
      158, 39, 2, 126, 92, 234, 83, 24, 138, 103,
      66, 167, 151, 204, 65, 122, 184, 168, 51, 60,
      86, 33, 228, 175, 208, 176, 218, 170, 230, 169,
      160, 179, 237, 23, 61, 74, 7, 41, 107, 157,
      242, 249, 248, 110, 196, 205, 244, 211, 56, 153,
      241, 29, 141, 84, 95, 194, 105, 35, 113, 186,
      22, 79, 94, 42, 44, 163, 182, 80, 238, 209,
      177, 164, 255, 119, 212, 5, 52, 31, 143, 69,
      225, 129, 8, 148, 231, 240
    )
    /**
     * Holds raw table entries by index, and decrypt fills the matching slot of decodedStrings
     * lazily.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>
    private val FLUSH_AWARE_ENABLED_KEY: String
    private val FLUSH_AWARE_INFORM_KEY: String
    private val FLUSH_AWARE_INTERVAL_KEY: String
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY: String
    private val FLUSH_AWARE_FORCE_FLUSH_KEY: String
    private val FLUSH_AWARE_AUTO_RECOVERY: String
    private val flushAwareEnabled: Boolean
    private val flushAwareInformEnabled: Boolean
    private val flushAwareIntervalMs: Int

    private val flushAwareFirstFlushDelayMs: Int
    private val flushAwareForceFlush: Boolean
    private val flushAwareAutoRecovery: Boolean
    private val logger: Logger

    init {
      // The same constant is passed as key to every decrypt call and ReflectionTable lookup in
      // this initializer, and changing it changes every decoded value.
      val key = 112155298062938L

      // The string table is stored as two blocks of length-prefixed chunks, each masked with its own key.
      val strings = arrayOfNulls<String>(45)
      // Loop state: count is the next free table slot, chunkLength is the length of the chunk to
      // read, and position points just before that chunk.
      var count = 0
      var data = ""
      var chunkLength = 7
      var blockKey = 10
      var secondBlock = false
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          // The mask depends on the char's place within the chunk modulo 7, so equal chars at
          // different places decode differently.
          val mask = when (index % 7) {
            0 -> 70
            1 -> 52
            2 -> 72
            3 -> 26
            4 -> 113
            5 -> 23
            else -> 85
          }
          // Each char is XORed with blockKey XOR the place mask; for example, blockKey 10 and mask
          // 70 give 10 xor 70 = 76.
          chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        // After a chunk, the char at the new position gives the length of the next chunk, so
        // chunks form a length-prefixed chain.
        if (position < data.length) {
          chunkLength = data[position].code
        } else if (!secondBlock) {
          secondBlock = true
          data = ""
          chunkLength = 25
          blockKey = 125
          position = -1
        } else {
          break
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(45)

      // These six values hold decoded table entries, and the settings below are read with their
      // own decrypt calls.
      FLUSH_AWARE_ENABLED_KEY = decrypt(-817047666, 817042809, key.toInt())
      FLUSH_AWARE_INFORM_KEY = decrypt(-817047679, 817068068, key.toInt())
      FLUSH_AWARE_INTERVAL_KEY = decrypt(-817047680, -817055013, key.toInt())
      FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decrypt(-817047677, -817039124, key.toInt())
      FLUSH_AWARE_FORCE_FLUSH_KEY = decrypt(-817047678, 817038877, key.toInt())
      FLUSH_AWARE_AUTO_RECOVERY = decrypt(-817047675, 817052154, key.toInt())

      // Reads a setting as a String through a reflected static method, and unwrapping
      // InvocationTargetException rethrows the called method's own exception.
      val enabledValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047671, -817069142, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // A missing value defaults to true, and any text other than "true" (ignoring case) gives
      // false.
      flushAwareEnabled = enabledValue?.toBoolean() ?: true

      val informValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047672, 817041265, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      flushAwareInformEnabled = informValue?.toBoolean() ?: true

      val intervalValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047669, -817052990, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // A missing or non-numeric interval falls back to 100 ms, and the same rule gives the first
      // delay 2000 ms.
      flushAwareIntervalMs = intervalValue?.toIntOrNull() ?: 100

      val firstFlushDelayValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047670, -817060234, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      flushAwareFirstFlushDelayMs = firstFlushDelayValue?.toIntOrNull() ?: 2000

      val forceFlushValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047667, 817069440, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      flushAwareForceFlush = forceFlushValue?.toBoolean() ?: true

      val autoRecoveryValue = try {
        ReflectionTable.method(7146331645711073863L, key)
          .invoke(null, *ReflectionTable.arguments(decrypt(-817047668, -817038846, key.toInt()))) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      flushAwareAutoRecovery = autoRecoveryValue?.toBoolean() ?: true

      logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)
    }

    // Decodes a string table entry on first use and caches it.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // The table index is the low 16 bits of id XOR key XOR 0xffffb5f3, so different ids can map
      // to the same slot only if those bits match.
      val index = (id xor key xor 0xffffb5f3.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The entry's first char (low byte) picks an offset from charOffsets, and the offset is
        // taken off both starting masks.
        val offset = charOffsets[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even mask comes from the low byte of seed XOR key; for example, a low byte of 10
        // with offset 99 gives -89, which wraps to 167.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        // The odd mask comes from the second byte of seed XOR key, with the same wrap into 0..255.
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd places use separate masks, and after each char its mask is rotated right by
        // 3 within 8 bits and XORed with the decoded char, so every char depends on the ones
        // before it.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Caching means each entry is decoded only once, and later calls return the same interned
        // string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  fun notifyFlush() {
    // Resets the gap that inspect measures, so regular flushes keep inspect from acting.
    lastFlushTime = Instant.now()
  }

  private fun inspect() {
    val key = 86437924848604L
    val now = Instant.now()
    // The gap is measured in whole milliseconds since the last flush or since construction.
    val delayMs = now.toEpochMilli() - lastFlushTime.toEpochMilli()
    val collected = adapter.drawOperationsCollected()
    // Acts only when the adapter is bound, at least one draw operation is waiting and the gap is
    // longer than the interval; for example, with 3 operations, a 250 ms gap and a 100 ms
    // interval, it acts.
    if (adapter.isBound && collected > 0 && delayMs > flushAwareIntervalMs.toLong()) {
      val window: Window? = adapter.window
      // The window must be non-null and a RootPaneContainer, or this cast throws and the next
      // check is never scheduled.
      window as RootPaneContainer
      val repaintManager = RepaintManager.currentManager(window)!!
      val managerPropertyName = decrypt(-1708001747, -1708000631, key.toInt())
      // Finds a RepaintManager property by its decoded name and opens it for reading; the !! below
      // throws if the property is missing or its value is null.
      val managerProperty = repaintManager::class.memberProperties.firstOrNull { it.name == managerPropertyName } as? KProperty1<RepaintManager, *>
      managerProperty?.isAccessible = true
      val managerPropertyValue = managerProperty?.get(repaintManager) as? Any
      // Only the last dot-separated part of the class name is kept, for the log line and the
      // comparison in recovery.
      val valueClassShortName = managerPropertyValue!!.javaClass.name.split(".").last()
      val bufferStrategy = window.bufferStrategy
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)
      val rootPane: JRootPane = window.rootPane
      val rootPanePropertyName = decrypt(-1708001750, 1708020945, key.toInt())
      val rootPaneProperty = rootPane::class.memberProperties.firstOrNull { it.name == rootPanePropertyName } as? KProperty1<JRootPane, *>
      rootPaneProperty?.isAccessible = true
      // Counts as false when the property is missing or its value is not a Boolean.
      val rootPaneFlag = (rootPaneProperty?.get(rootPane) as? Boolean) == true
      if (flushAwareInformEnabled) {
        // Builds one warning from decoded labels and the measured values, and adds the extra text
        // only when force-flush is on.
        val forceFlushSuffix = if (flushAwareForceFlush) decrypt(-1708001751, -1708010744, key.toInt()) else ""
        val line = (decrypt(-1708001752, 1708027245, key.toInt()) + delayMs +
          decrypt(-1708001753, -1708001920, key.toInt()) + collected +
          decrypt(-1708001754, -1708029614, key.toInt()) + forceFlushSuffix +
          decrypt(-1708001755, -1708021454, key.toInt()) + valueClassShortName +
          decrypt(-1708001756, -1708031844, key.toInt()) + bufferStrategy +
          decrypt(-1708001757, -1708020016, key.toInt()) + vsyncRequested +
          decrypt(-1708001758, 1708018539, key.toInt()) + rootPaneFlag +
          decrypt(-1708001759, 1708021793, key.toInt())).trimIndent()
        logger.warn(line)
      }
      // Each check below logs first and changes something only when the measured value differs
      // from what recovery wants.
      if (flushAwareAutoRecovery) {
        logger.info(decrypt(-1708001760, -1708030065, key.toInt()))
        logger.info(decrypt(-1708001729, 1708029074, key.toInt()))
        // When the repaint manager's property holds an instance of another class, a new instance
        // of a class loaded by name is created through its no-argument declared constructor and
        // stored in the named field.
        if (valueClassShortName != decrypt(-1708001730, 1708004024, key.toInt())) {
          logger.info(decrypt(-1708001731, 1708012565, key.toInt()))
          val constructor = Class.forName(decrypt(-1708001732, -1707999700, key.toInt())).getDeclaredConstructor()
          try {
            // Calls a reflected method on the constructor with true before it is used to create
            // the instance.
            ReflectionTable.method(4689550135822336536L, key).invoke(constructor, *ReflectionTable.arguments(true))
          } catch (e: InvocationTargetException) {
            throw e.targetException
          }
          val newInstance = try {
            ReflectionTable.method(4742754699960144179L, key).invoke(constructor, *ReflectionTable.arguments(arrayOfNulls<Any>(0)))
          } catch (e: InvocationTargetException) {
            throw e.targetException
          }
          setField(repaintManager, decrypt(-1708001733, -1708014269, key.toInt()), newInstance)
        }
        logger.info(decrypt(-1708001734, -1708001412, key.toInt()))
        if (bufferStrategy == null) {
          logger.info(decrypt(-1708001735, 1708030861, key.toInt()))
          // Gives the window a strategy with two buffers when it has none.
          window.createBufferStrategy(2)
        }
        logger.info(decrypt(-1708001736, 1708013723, key.toInt()))
        if (!vsyncRequested) {
          logger.info(decrypt(-1708001737, 1707999347, key.toInt()))
          // Turns on the vsync request only when it is off.
          SwingUtilities3.setVsyncRequested(window, true)
        }
        logger.info(decrypt(-1708001738, -1708025923, key.toInt()))
        if (!rootPaneFlag) {
          logger.info(decrypt(-1708001739, -1708000823, key.toInt()))
          // Sets the root pane field to true when the flag read above was false or missing.
          setField(window.rootPane, decrypt(-1708001741, 1708006948, key.toInt()), true)
        }
      }
      if (flushAwareForceFlush) {
        // The flush runs on the EDT with any modality and the current ClientId, so it is not held
        // back by a modal dialog, and it is cancelled with the adapter's lifetime.
        adapter.lifetime.coroutineScope.launch(
          Dispatchers.EDT + ModalityState.any().asContextElement() + ClientId.coroutineContext()
        ) {
          adapter.flush()
        }
      }
    }
    // Stops the polling chain once the alarm is disposed, so no request is added to a disposed
    // alarm.
    if (isDisposed) return
    addRequest({ inspect() }, flushAwareIntervalMs)
  }
}
