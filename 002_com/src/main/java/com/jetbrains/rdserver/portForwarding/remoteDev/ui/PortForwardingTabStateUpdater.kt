/*
 * Keeps the port forwarding tab's state in step with per-client port events. Each listener
 * callback first drops non-user TCP ports, then finds the matching UI entry in the tab state and
 * adds, removes or updates one of its properties. The entry is found by the port's configuration,
 * which picks one of three lists, and then by port number. The companion object holds the logger
 * and builds the log messages at run time from stored character data, caching each one after it is
 * first built.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import javax.swing.Icon
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardedPortUiData

/**
 * Receives per-client port events; the lifetime is handed to the factory when a new UI entry is
 * built, and all changes go into the shared tab state.
 */
internal class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState,
) : PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // While the state is saving, new ports are ignored rather than queued, so a port reported
    // during a save does not appear until it is reported again.
    if (state.isSaving) {
      return
    }

    // A port that already has an entry in its list is not added twice, so repeated add events for
    // one port number leave a single row.
    val existing = findForwardedPortUiDataForPort(port)

    if (existing != null) {
      return
    }

    val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)

    state.addForwardedPort(uiData)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // A removal with no matching entry only writes a log line; the state is left unchanged.
    val data = findForwardedPortUiDataForPort(port)

    if (data != null) {
      state.removeForwardedPort(data)
    }
    else {
      logger.info(decryptString(1220523840 + 7575, 1220523840 - 13491, 73363556899314L.toInt()))
    }
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val nameProperty = uiData.nameProperty ?: return
    // A null new name clears the field to an empty string instead of leaving the old name shown.
    nameProperty.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val descriptionProperty = uiData.descriptionProperty ?: return
    descriptionProperty.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    // A null icon is ignored, so the last icon stays visible rather than being cleared.
    if (newIcon == null) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val status = uiData.statusProperty ?: return
    val iconProperty = status.icon ?: return
    iconProperty.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val tooltipProperty = uiData.tooltipProperty ?: return
    // Unlike name and description, a null tooltip is passed through unchanged.
    tooltipProperty.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(997835910 + 40685, -997835910 - 27858, 93717184261719L.toInt()))
      return
    }
    // The read-only reason is shown through the tooltip property, replacing any tooltip set
    // earlier.
    uiData.isReadOnlyProperty.set(true)
    uiData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val localPortProperty = uiData.localPortValueProperty ?: return
    // The exposed URL is written into the local-port column of the entry.
    localPortProperty.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port)
    // A missing entry is skipped silently; otherwise the entry updates its own state-dependent
    // fields.
    uiData?.updateStateDependentData(newState)
  }

  /**
   * Returns the first entry in the list for this port's kind whose forwarded port has the same
   * target port number, or whose remote-port text parses to that number. The per-client reversed
   * check runs before the exposed check, so a configuration that meets both is looked up among the
   * reverse ports. Each lookup is logged, whether or not it finds an entry.
   */
  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val list =
      if (port.configuration.isPerClientReversedForwardedPort) {
        state.reverseForwardPorts
      }
      else if (port.configuration.isExposedPort) {
        state.exposedPorts
      }
      else {
        state.directForwardPorts
      }

    // Example: remote-port text "8080" matches target port 8080. Text that is not a number gives
    // null from toIntOrNull and never matches.
    val data = list.find {
      it.forwardedPortProperty.value?.targetPortNumber == port.targetPortNumber ||
      it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
    }
    val name = data?.name
    val forwardedPort = data?.forwardedPortProperty?.value
    val methodKey = 64472194640456L.toInt()
    logger.info(decryptString(440526270 + 16803, -440526270 - 38999, methodKey) + name +
                decryptString(440526270 + 16802, -440526270 - 13793, methodKey) + forwardedPort)
    return data
  }

  companion object {
    // Per-position keys used when unpacking the encoded string table.
    private val unpackKeys = intArrayOf(27, 127, 124, 44, 96, 14, 121)

    // Substitution table that turns the first char of an encoded string into its key offset.
    private val stringKeys = intArrayOf(
      43, 182, 96, 65, 49, 151, 136, 29, 167, 18,
      20, 173, 142, 111, 41, 48, 133, 101, 219, 44,
      143, 67, 126, 73, 253, 72, 246, 95, 102, 34,
      71, 207, 61, 39, 185, 40, 217, 108, 10, 86,
      125, 168, 181, 52, 203, 190, 177, 242, 30, 45,
      241, 28, 159, 224, 175, 121, 145, 249, 93, 188,
      7, 38, 88, 209, 42, 238, 0, 31, 215, 221,
      129, 2, 77, 179, 134, 127, 32, 184, 172, 27,
      200, 69, 152, 183, 66, 114, 164, 37, 80, 169,
      171, 162, 154, 74, 110, 174, 90, 196, 62, 13,
      247, 149, 83, 146, 85, 157, 105, 46, 160, 112,
      14, 229, 227, 131, 166, 165, 222, 15, 180, 99,
      19, 137, 59, 64, 109, 6, 35, 240, 208, 53,
      75, 237, 213, 192, 21, 50, 84, 251, 206, 140,
      135, 220, 244, 79, 22, 123, 216, 193, 107, 199,
      243, 150, 161, 11, 234, 201, 223, 245, 89, 120,
      124, 78, 211, 1, 248, 47, 194, 255, 12, 5,
      225, 178, 55, 76, 202, 148, 70, 138, 235, 232,
      24, 56, 92, 58, 230, 98, 33, 3, 122, 176,
      51, 68, 187, 23, 63, 214, 8, 82, 147, 189,
      250, 141, 87, 191, 117, 231, 91, 218, 54, 132,
      210, 170, 57, 233, 139, 130, 204, 197, 186, 155,
      94, 36, 153, 103, 226, 116, 205, 239, 26, 16,
      25, 212, 119, 118, 144, 9, 195, 81, 100, 158,
      163, 236, 113, 228, 254, 4, 115, 252, 104, 106,
      17, 198, 156, 60, 97, 128,
    )

    // Log messages are stored encoded and decoded on first use.
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of built messages, one slot per index; decryptString fills a slot on first use and
     * returns the cached string after that.
     */
    private val decryptedStrings = arrayOfNulls<String>(13)

    private val logger = Logger.getInstance(Companion::class.java)

    // Splits the packed data into length-prefixed chunks and unmasks each one.
    private fun unpackStrings(): Array<String?> {
      // Walks each packed source in chunks. The first chunk's length comes from the triple; each
      // later length is read from the single character that follows the previous chunk. The offset
      // starts at -1 so the first increment lands on index 0. Each later increment steps past the
      // length character. Each character is XORed with the source key combined with a key from
      // unpackKeys, cycling every 7 positions.
      val result = arrayOfNulls<String>(13)
      var count = 0
      for ((packed, firstLength, key) in listOf(Triple("", 8, 71), Triple("", 13, 65))) {
        var length = firstLength
        var offset = -1
        while (true) {
          offset++
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (key xor unpackKeys[i % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          offset += length
          if (offset >= packed.length) {
            break
          }
          length = packed[offset].code
        }
      }
      return result
    }

    private fun decryptString(id: Int, salt: Int, methodKey: Int): String {
      // The slot index is the low 16 bits of id XOR methodKey XOR a fixed constant.
      val index = (id xor methodKey xor 0x4d23) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first stored character, taken as a byte, picks the shift from stringKeys, and both
      // starting keys are lowered by it.
      val shift = stringKeys[chars[0].code and 0xff]
      val mixed = salt xor methodKey
      // The low byte of salt XOR methodKey seeds the key for even positions; the next byte seeds
      // the key for odd positions. A negative result wraps into 0..255; for example, 10 minus a
      // shift of 20 gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character is XORed, its key
      // is rotated right by 3 within 8 bits and XORed with the character just produced. For
      // example, a key of 1 rotates to 32. Each output character therefore depends on all earlier
      // characters at the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }
}
