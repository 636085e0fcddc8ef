/*
 * Keeps the port-forwarding tab's lists in sync with per-client port events: each listener
 * callback ignores non-user TCP ports, finds the matching UI entry and either adds or removes it
 * in the shared PortForwardingTabState or updates one of its properties. Finding an entry goes
 * through findForwardedPortUiDataForPort, which picks the reverse, exposed or direct list from the
 * port's configuration and then searches it. Log text comes from decryptString, which reads a
 * companion string table built once when the companion is initialised and caches each decoded
 * string.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The given lifetime is handed to every UI entry this listener creates, so those entries share its
 * scope.
 */
class PortForwardingTabStateUpdater(private val lifetime: Lifetime, private val state: PortForwardingTabState) : PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    // Additions are dropped while the state reports it is saving, and an entry already present is
    // not added twice, so repeated events for one port yield one row.
    if (ForwardedPortUtil.isNonUserTcpPort(port) || state.isSaving()) return
    if (findForwardedPortUiDataForPort(port) != null) return
    val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(uiData)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    // A removal for a port with no row is only logged; the state is left unchanged.
    if (forwardedPortUiData == null) {
      logger.info(decryptString(-2147057670 - 25586, 2147057670 + 29905, 89865748624338L.toInt()))
      return
    }
    state.removeForwardedPort(forwardedPortUiData)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val nameProperty = uiData.nameProperty ?: return
    // A null new name is stored as an empty string, so the name property never receives null.
    nameProperty.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val descriptionProperty = uiData.descriptionProperty ?: return
    descriptionProperty.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon is ignored, so this callback can replace the icon but never clear it.
    if (newIcon == null) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val statusProperty = uiData.statusProperty ?: return
    val iconProperty = statusProperty.icon ?: return
    iconProperty.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val statusTooltipProperty = uiData.tooltipProperty ?: return
    // Unlike name and description, a null tooltip is passed through and clears the tooltip.
    statusTooltipProperty.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(-1319612760 - -17877, 1319612760 - 26774, 43468044417958L.toInt()))
      return
    }
    // Read-only is only ever switched on here, and the reason replaces the tooltip even when it is
    // null.
    uiData.isReadOnlyProperty.set(true)
    uiData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    val localPortProperty = uiData.localPortValueProperty ?: return
    // The exposed URL is written into the local-port value, so that column shows the URL for
    // exposed ports.
    localPortProperty.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return
    // How the new socket state alters the row is left entirely to the UI entry.
    uiData.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val list: ViewableList<ForwardedPortUiData>
    // The reversed per-client check runs first; only ports that fail it are split into exposed or
    // direct, so a reversed port is never searched in the other two lists.
    if (isPerClientReversedForwardedPort(port.configuration)) {
      list = state.reverseForwardPorts
    }
    else {
      val isExposedPort = isExposedPort(port.configuration)
      list = if (isExposedPort) state.exposedPorts else state.directForwardPorts
    }

    // The first entry that meets either check wins; the second check parses the remote-port text,
    // so text such as an empty field parses to null and never matches.
    val uiData = list.find {
      val forwardedPort = it.forwardedPortProperty.value
      forwardedPort?.targetPortNumber.equals(port) || it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
    }
    // Every lookup is logged, including misses, where the name and port print as null.
    logger.info(decryptString(545513340 + 13855, -545513340 - 31075, 8221112941133L.toInt()) + uiData?.name +
                decryptString(545513340 + 13854, -545513340 - 19451, 8221112941133L.toInt()) + uiData?.forwardedPortProperty?.value)
    return uiData

  }

  companion object {
    // Per-position masks used when unpacking the encrypted string table
    private val SEGMENT_MASKS = intArrayOf(13, 100, 107, 94, 104, 20, 34)

    // Key offsets selected by the first character of an encrypted string
    private val STRING_KEY_OFFSETS = intArrayOf(
      174, 113, 108, 247, 162, 149, 196, 140, 209, 97, 152, 202, 251, 120, 148, 24,
      131, 32, 43, 25, 65, 99, 116, 63, 19, 109, 218, 54, 27, 206, 185, 230,
      89, 101, 88, 82, 139, 111, 45, 106, 115, 199, 71, 84, 128, 253, 167, 3,
      168, 219, 211, 125, 151, 40, 184, 31, 132, 181, 249, 244, 119, 93, 161, 96,
      30, 55, 0, 33, 144, 159, 242, 212, 107, 157, 158, 188, 110, 81, 234, 172,
      200, 1, 175, 228, 183, 135, 123, 58, 77, 16, 248, 121, 64, 137, 182, 191,
      180, 9, 179, 91, 50, 21, 177, 130, 208, 170, 61, 153, 223, 67, 227, 62,
      215, 241, 105, 92, 155, 59, 203, 79, 53, 207, 246, 138, 72, 60, 22, 87,
      13, 255, 76, 165, 214, 240, 178, 197, 189, 238, 204, 126, 41, 20, 171, 173,
      112, 195, 80, 210, 114, 252, 18, 163, 201, 37, 122, 142, 78, 6, 250, 235,
      83, 237, 4, 66, 232, 56, 39, 17, 245, 192, 221, 194, 51, 222, 104, 231,
      5, 49, 90, 102, 187, 229, 2, 23, 10, 243, 117, 46, 129, 239, 127, 57,
      14, 169, 68, 220, 226, 224, 47, 254, 35, 176, 193, 136, 12, 186, 85, 8,
      198, 7, 94, 29, 145, 36, 225, 98, 217, 38, 103, 42, 233, 164, 146, 34,
      28, 11, 74, 70, 86, 213, 150, 205, 124, 143, 118, 156, 147, 141, 216, 166,
      134, 52, 160, 26, 44, 73, 95, 190, 69, 154, 15, 100, 75, 48, 133, 236
    )

    /**
     * Filled at companion initialisation, so the table exists before any decryptString call reads
     * from it.
     */
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    /**
     * Cache parallel to the table: a decoded string is stored in its slot and returned directly on
     * later calls.
     */
    private val decryptedStrings = arrayOfNulls<String>(13)

    private val logger = Logger.getInstance(Companion::class.java)

    private fun loadEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(13)
      val count = unpackSegments("", 8, 69, strings, 0)
      unpackSegments("", 13, 32, strings, count)
      return strings
    }

    // Splits length-prefixed segments out of the data and unmasks each of them
    private fun unpackSegments(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free target index, which lets a second call continue filling the array
      // after the first.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each character is unmasked with the call's mask combined with a mask that cycles every
          // seven positions.
          chars[i] = (chars[i].code xor (mask xor SEGMENT_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        // After the first segment, each length is read from the character just before the segment
        // it measures.
        length = data[position].code
        position++
      }
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index xor seed xor 0x2fdc and must fall within the 13-entry
      // table.
      val slot = (index xor seed xor 0x2fdc) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first stored character picks an offset that is subtracted from both starting keys.
      val offset = STRING_KEY_OFFSETS[chars[0].code and 0xff]
      val mixedKey = key xor seed
      // Even positions start from the low byte of key xor seed and odd positions from the byte
      // above it, each wrapped back into 0..255 when the subtraction goes negative.
      var evenKey = (mixedKey and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its key is rotated right by three within a byte and mixed with
          // the decoded character, so each output depends on the ones before it at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}
