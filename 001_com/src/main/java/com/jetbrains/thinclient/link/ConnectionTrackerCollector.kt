/*
 * Handles link commands by keeping at most one live connection process. A disconnect cancels the
 * running job, waits for it to end and clears it. A new connection either points the live process
 * at the new URI through its state flow or, if nothing is running, runs the connection flow and
 * acts on the result. The refs lastConnection and lastLink hold state that carries over between
 * emit calls, so commands should be emitted one after another. Log texts come from a companion
 * string table that is filled in init and decoded lazily into a per-slot cache.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.Z.M
import com.jetbrains.thinclient.coroutines.ConnectionFlow
import com.jetbrains.thinclient.coroutines.ConnectionSettings
import com.jetbrains.thinclient.connection.ConnectionServiceHolder
import com.jetbrains.thinclient.session.ConnectionFailure
import com.jetbrains.thinclient.session.ConnectionRetry
import com.jetbrains.thinclient.session.SessionFingerprintSender
import com.jetbrains.thinclient.session.VersionMismatch
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * lastConnection and lastLink are Ref cells, so changes made here are visible to the code that
 * created them and last between emitted commands.
 */
internal class ConnectionTrackerCollector(
  val lastConnection : Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  val lastLink : Ref.ObjectRef<URI?>,
  val owner : LinkConnectionLoop,
  val scope : CoroutineScope,
) : FlowCollector<LinkCommand> {
  override suspend fun emit(request : LinkCommand) {
    // Converting the long to an Int keeps its low 32 bits, and this one key goes to every
    // decodeString call in this method.
    val stringKey = 114835129993210L.toInt()
    when (request) {
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(/* message = */ decodeString(-589421790 - -19751, -589421790 - -5389, stringKey))
        // cancelAndJoin suspends until the old job has finished, so the ref is cleared only after
        // the tracking coroutine has stopped. With no process, the safe call skips this step.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
        return
      }
      is LinkConnectionLoop.NewConnection -> {
        val uri = request.url
        // The call below runs only when the URI differs from the last one seen, so repeating the
        // same link does not trigger it.
        if (lastLink.element != uri) {
          M.I.Z().j(false)
          lastLink.element = uri
        }

        val process = lastConnection.element
        // A process whose job is no longer active counts as absent, so a new connection is started
        // instead of writing into a flow nothing reads.
        if (process != null && process.job.isActive) {
          val uriFlow = process.urlFlow
          val oldUrl = uriFlow.value.uri
          LinkConnectionLoop.logger.info(decodeString(-589421790 - -19750, -589421790 - 4555, stringKey) + oldUrl +
                                         decodeString(-589421790 - -19753, 589421790 - 6067, stringKey) + uri)
          // Setting a new ConnectionSettings value lets the running tracker pick up the new URI
          // without restarting its job.
          uriFlow.value = ConnectionSettings(uri)
        } else {
          // connect suspends until it returns one of the four result types below. Each of the
          // three failure branches logs and then terminates the owner.
          when (val connection = ConnectionFlow.connect(ConnectionFlowArguments(owner.userName, uri))) {
            is ConnectionFailure -> {
              LinkConnectionLoop.logger.info(decodeString(-589421790 - -19752, -589421790 - -17111, stringKey) +
                                             ConnectionServiceHolder.service.awaitFailure().Z())
              owner.terminate()
            }

            is ConnectionRetry -> {
              LinkConnectionLoop.logger.error(decodeString(-589421790 - -19755, -589421790 - -17949, stringKey) + uri)
              owner.terminate()
            }

            is VersionMismatch -> {
              LinkConnectionLoop.logger.error(decodeString(-589421790 - -19754, -589421790 - 1937, stringKey) + connection.clientBuild +
                                              decodeString(-589421790 - -19757, 589421790 + 7214, stringKey) + connection.serverBuild)
              owner.terminate()
            }

            is SessionFingerprintSender -> {
              LinkConnectionLoop.logger.info(decodeString(-589421790 - -19756, 589421790 - 3087, stringKey))
              val uriFlow = MutableStateFlow(ConnectionSettings(uri))
              // The same flow instance is stored in ConnectionProcess and passed to
              // trackConnection, so later NewConnection commands reach the tracker through it.
              lastConnection.element = LinkConnectionLoop.ConnectionProcess(uriFlow, scope.launch(
                CoroutineName(decodeString(-589421790 - -19743, 589421790 - 820, stringKey))) {
                owner.trackConnection(uriFlow, connection)
              })
            }
          }
        }
      }
    }
  }

  companion object {
    // Per-position masks used when unpacking the encoded string table
    private val PACK_KEY = intArrayOf(8, 63, 92, 95, 63, 72, 73)

    // Maps the first character of an encoded string to the mask offset
    private val SHIFT_TABLE = intArrayOf(
      47, 143, 54, 130, 17, 179, 151, 150, 211, 111,
      152, 9, 244, 225, 82, 10, 141, 32, 194, 76,
      201, 22, 105, 120, 20, 146, 48, 167, 239, 2,
      11, 235, 86, 35, 92, 176, 206, 108, 55, 34,
      74, 88, 89, 37, 115, 100, 45, 216, 27, 29,
      192, 254, 99, 138, 116, 16, 213, 223, 8, 240,
      58, 228, 252, 246, 187, 224, 107, 102, 177, 207,
      205, 156, 137, 153, 110, 77, 123, 31, 230, 44,
      93, 91, 215, 157, 172, 49, 178, 80, 84, 52,
      129, 40, 155, 237, 182, 169, 96, 183, 87, 251,
      220, 98, 28, 13, 193, 161, 217, 65, 79, 122,
      226, 255, 229, 208, 85, 227, 127, 51, 144, 195,
      242, 133, 164, 159, 221, 6, 249, 196, 41, 233,
      46, 174, 106, 160, 3, 15, 175, 124, 72, 114,
      71, 247, 163, 90, 63, 162, 70, 214, 145, 222,
      232, 134, 81, 185, 212, 128, 219, 171, 104, 53,
      60, 241, 69, 68, 147, 24, 253, 135, 59, 131,
      14, 238, 18, 149, 231, 7, 66, 113, 67, 126,
      245, 103, 218, 21, 97, 210, 186, 190, 154, 204,
      83, 209, 166, 61, 42, 19, 234, 125, 118, 191,
      136, 117, 202, 64, 180, 243, 23, 73, 4, 39,
      109, 50, 56, 200, 158, 43, 112, 139, 198, 148,
      170, 236, 165, 36, 0, 250, 94, 75, 142, 95,
      184, 189, 101, 199, 181, 173, 25, 12, 57, 188,
      168, 38, 62, 132, 30, 203, 33, 140, 26, 197,
      78, 121, 248, 119, 1, 5,
    )

    /**
     * decodedStrings caches the decoded form of each slot of encodedStrings, and both arrays have
     * ten slots.
     */
    private val encodedStrings : Array<String?>
    private val decodedStrings : Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      // unpack returns the next free slot, so the second call appends after the entries the first
      // call wrote.
      val count = unpack("", '6'.code, 55, strings, 0)
      unpack("", '\u000f'.code, 107, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    // Splits a length-prefixed packed string into entries and unmasks each one
    private fun unpack(packed : String, firstLength : Int, mask : Int, target : Array<String?>, start : Int) : Int {
      // Only the first entry has its length supplied by firstLength. Every later entry is preceded
      // by one char that gives its length.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with mask combined with PACK_KEY, which cycles by position. For
          // example, index 8 uses PACK_KEY[1], which is 63.
          chars[index] = (chars[index].code xor (mask xor PACK_KEY[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        // Reaching the end of packed returns the slot after the last one written.
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
        position++
      }
    }

    private fun decodeString(index : Int, seed : Int, key : Int) : String {
      // The slot is index XOR key XOR a constant, cut to the low 16 bits. It must come out below
      // 10 for the array lookups to succeed.
      val slot = (index xor key xor 0xfffff7b3.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first char selects a SHIFT_TABLE offset that is subtracted from both
        // masks.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even-position mask is the low byte of seed XOR key minus shift, wrapped into 0..255.
        // For example, low byte 10 with shift 47 gives -37, which becomes 219.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        // The second byte gives the odd-position mask in the same way.
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // After each char, the mask is rotated right by 3 within a byte and XORed with the
            // char just decoded. Each output char therefore depends on every earlier char of the
            // same parity.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // A slot is decoded only once. Later calls for the same slot return the cached string
        // whatever seed they pass.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
