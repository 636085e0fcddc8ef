/*
 * Keeps the editable state of one port-forwarding table row in reactive properties and builds that
 * row's cells from them. Subclasses decide which port is the target and which is the counterpart,
 * and how those two cells look. Whenever forwardedPortProperty changes, reset copies the port's
 * target number, name and description into the properties. asLineInTable builds the controls for
 * the requested columns and folds their validation results into hasError. The local-port cell is
 * replaced by a text box, a link or a label as the status, the port's configuration or the
 * read-only flag changes, and updateStateDependentData turns socket states into that status.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidation
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.CodeWithMePluginBundle
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.UrlExposureConfigurationImpl
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.PortForwardingStatus
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.PortForwardingStatusProperty
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.PortForwardingTabUtils
import com.jetbrains.rdserver.unattendedHost.controllerSession
import javax.swing.Icon
import org.jetbrains.annotations.Nls

/**
 * The constructor lifetime bounds the advises made in init. It is also the lifetime used by
 * controls created later in updatePortStatus and updateRowAsExposed, not the lifetime passed to
 * asLineInTable.
 */
internal abstract class ForwardedPortUiData(val lifetime: Lifetime, forwardedPort: ForwardedPort? = null) {
  /**
   * Each change re-runs reset, and through createLocalPortWithUrl it also re-checks whether the
   * row is shown as exposed.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)
  val statusProperty: PortForwardingStatusProperty = PortForwardingStatusProperty()
  /**
   * Both port values are kept as raw text so that incomplete input can sit in text boxes;
   * getValidPortNumberOrNull turns such text into a number.
   */
  internal val remotePortValueProperty: Property<String> = Property("")
  @Nls
  internal val localPortValueProperty: Property<String> = Property("")
  val nameProperty: Property<String> = Property("")
  val isReadOnlyProperty: IProperty<Boolean> = Property(false)
  val descriptionProperty: Property<String> = Property("")

  /**
   * Flows into the status icon's tooltip in asLineInTable; updatePortStatus and
   * updateRowAsReadonly write it.
   */
  val tooltipProperty: Property<String?> = Property("")

  /**
   * Starts as false and is replaced by a new fold on every asLineInTable call, so it reflects only
   * the controls of the latest row built.
   */
  var hasError: IOptPropertyView<Boolean> = OptProperty(false)

  init {
    // Name and description edits are written back into the port's presentation. When reset sets
    // these properties, it writes the port's own values back again.
    forwardedPortProperty.advise(lifetime) { reset() }
    nameProperty.advise(lifetime) { forwardedPortProperty.value?.presentation?.name = it }
    descriptionProperty.advise(lifetime) { forwardedPortProperty.value?.presentation?.description = it }
  }

  abstract val name: String

  /**
   * Both factories get the same local grid and remote text box, so a subclass chooses which of
   * them appears in the target column and which in the counterpart column.
   */
  abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  abstract val targetPortPrefix: String

  abstract val targetPortValueProperty: IProperty<String?>

  abstract val counterpartPortPrefix: String

  abstract val counterpartPortValueProperty: IProperty<String?>

  abstract val isReadOnly: Boolean

  abstract val portToForwardOrNull: Int?

  abstract val preferredServerSocketPortNumberOrNull: Int?

  abstract fun onReset(forwardedPort: ForwardedPort)

  /**
   * Used for the remote-port text box and for the local text box shown while pending.
   */
  abstract val portTextBoxValidator: (String?) -> ValidationCheckResult

  /**
   * Does nothing while no port is set. onReset runs first so a subclass can prepare its own state
   * before the target value, name and description are overwritten.
   */
  fun reset() {
    val forwardedPort = forwardedPortProperty.value ?: return
    onReset(forwardedPort)
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
    nameProperty.set(forwardedPort.presentation.name ?: "")
    descriptionProperty.set(forwardedPort.presentation.description ?: "")
  }

  /**
   * Builds every candidate control once, then picks them in the iteration order of columns. For
   * example, {STATUS, NAME} yields [icon, nameTextBox], even though the other controls were still
   * created and subscribed. A null set yields an empty row, and hasError is then folded from the
   * local grid's validations alone.
   */
  fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
    val icon = icon(lifetime, statusProperty.icon).also { tooltipProperty.flowInto(lifetime, it.tooltip) }
    val nameTextBox = textBox(nameProperty, lifetime)
    // Lowercases the prefix and then capitalises its first character, so "LOCAL" becomes "Local".
    // The counterpart prefix below is only lowercased.
    val portPrefixBeText = richText(targetPortPrefix.lowercase().replaceFirstChar { it.titlecaseChar() }.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

    val counterpartPortPrefixBeText = richText(counterpartPortPrefix.lowercase().toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)).withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

    val arrowBeText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))

    // Created before the local grid because the grid's handlers disable this text box on success,
    // read-only or exposure.
    val remotePortValueTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)

    val localPortWithUrl = createLocalPortWithUrl(lifetime, remotePortValueTextBox, nameTextBox)

    val targetPortValueControl = getTargetPortControl(localPortWithUrl, remotePortValueTextBox)

    val counterpartPortValueControl = getCounterpartPortControl(localPortWithUrl, remotePortValueTextBox)

    val controls = columns?.map {
      when (it) {
        PortForwardingBackendControlCenterColumns.STATUS -> icon
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefixBeText
        PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> portPrefixBeText
        PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
        PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowBeText
        PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortValueControl
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartPortValueControl
      }
    } ?: emptyList()

    // Validating controls can also sit inside the local grid, such as the pending text box, so its
    // descendants are added. Only those present at this moment are collected.
    val validations = controls.filterIsInstance<BeControlWithValidation>().toMutableList()
    localPortWithUrl.descendantsOfType(BeControlWithValidation::class.java).forEach {
      validations.add(it)
    }
    // Any single error makes the result true; for example, results [passed, error, passed] fold to
    // true.
    hasError = PortForwardingTabUtils.fold(validations.map { it.validationResult }, lifetime, false) { hasErrorSoFar, result ->
      hasErrorSoFar || result.state == ValidationStates.validationError
    }

    return controls
  }

  /**
   * Setting the status fires the status handler registered in createLocalPortWithUrl, which
   * rebuilds the local cell. Only Assigned writes a counterpart value; the other two states leave
   * the previous counterpart text in place.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    val status = when (newState) {
      is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
      is ServerSocketPortState.Assigned -> {
        counterpartPortValueProperty.set(newState.port.toString())
        PortForwardingStatus.Success
      }
      is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
    }
    statusProperty.status.set(status)
  }

  /**
   * Mirrors in one direction only: each later value of the source is copied into the target, and
   * nothing flows back.
   */
  protected fun advisePortValueUpdate(lifetime: Lifetime, sourcePortProperty: IProperty<String?>, portToUpdateProperty: IProperty<String?>) {
    sourcePortProperty.advise(lifetime) {
      portToUpdateProperty.set(it)
    }
  }

  /**
   * Returns null for text that is not an integer, including blank text, and for numbers outside
   * PortForwardingConfiguration.validPortsRange. Unlike validatePortTextField, it does not check
   * for ports that are already forwarded. For example, "abc" fails toIntOrNull and returns null.
   */
  protected fun getValidPortNumberOrNull(portString: String): Int? {
    val seed = 131988174338635L.toInt()
    val port = portString.toIntOrNull()
    // The debug lambdas run only when debug logging is enabled, so the message building costs
    // nothing otherwise.
    logger.debug { decodeString(-465691710 + 56324, 465691710 - 43699, seed) + port }
    if (port == null) {
      logger.debug { decodeString(-465691710 + 56325, -465691710 + 42126, seed) + portString }
      return null
    }
    val isValid = isPortNumberValid(port)
    logger.debug { decodeString(-465691710 + 56322, -465691710 + 33814, seed) + portString + decodeString(-465691710 + 56323, -465691710 + 29264, seed) + isValid }
    if (!isValid) {
      return null
    }
    logger.debug { decodeString(-465691710 + 56344, -465691710 + 51060, seed) + port }
    return port
  }

  /**
   * The link shows the local port text, while its target is a table entry followed by the remote
   * port value.
   */
  private fun createLocalUrlLink(lifetime: Lifetime, localPortValue: String, remotePortValue: String): BeLink {
    return link(localPortValue, lifetime, decodeString(-1030079130 + 35843, 1030079130 - 26375, 29157502928121L.toInt()) + remotePortValue)
  }

  /**
   * The text box writes directly into textProperty, and each edit is checked by the subclass's
   * portTextBoxValidator.
   */
  private fun createRemotePortTextBox(lifetime: Lifetime, textProperty: IProperty<String>): BeTextBox {
    return textBox(
      textProperty, lifetime).withValidationRule(lifetime, portTextBoxValidator
    )
  }

  /**
   * Returns a grid whose single element is swapped by the three handlers below. A port with an
   * exposed configuration shows its URL instead of the status-driven cell, and the read-only
   * handler overrides both whenever the flag becomes true.
   */
  protected fun createLocalPortWithUrl(lifetime: Lifetime, remotePortValueTextBox: BeTextBox, nameTextBox: BeTextBox): BeGrid {
    val localPortWithUrlGrid = horizontalGrid {}

    statusProperty.status.advise(lifetime) { updatePortStatus(it, remotePortValueTextBox, localPortWithUrlGrid) }

    forwardedPortProperty.advise(lifetime) { port ->
      if (port?.configuration?.isExposedPort == true) {
        updateRowAsExposed(remotePortValueTextBox, localPortWithUrlGrid)
        return@advise
      }
      updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlGrid)
    }

    // Runs every time the flag turns true: it shows a link and disables the remote box, the grid
    // and the name box.
    isReadOnlyProperty.whenTrue(lifetime) {
      updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlGrid, nameTextBox)
    }

    return localPortWithUrlGrid
  }

  /**
   * Blank input passes, so an empty field is not flagged. Non-numeric and out-of-range input share
   * one message entry. A port already forwarded through the controller session's manager gets a
   * different message. For example, "  " passes and "x1" fails.
   */
  fun validatePortTextField(portString: String): ValidationCheckResult {
    val seed = 135927663434488L.toInt()
    if (portString.isBlank()) {
      return ValidationCheckResult(state = ValidationStates.validationPassed)
    }
    val portNumber = portString.toIntOrNull() ?: return ValidationCheckResult(errorMessage = CodeWithMePluginBundle.message(decodeString(538435560 + 14212, 538435560 + 21312, seed)), state = ValidationStates.validationError)

    val isValidPort = isPortNumberValid(portNumber)
    if (!isValidPort) {
      return ValidationCheckResult(errorMessage = CodeWithMePluginBundle.message(decodeString(538435560 + 14212, 538435560 + 21312, seed)), state = ValidationStates.validationError)
    }
    if (isPortAlreadyForwarded(portNumber)) {
      return ValidationCheckResult(errorMessage = CodeWithMePluginBundle.message(decodeString(538435560 + 14215, -538435560 - 37818, seed)), state = ValidationStates.validationError)
    }
    return ValidationCheckResult(state = ValidationStates.validationPassed)
  }

  /**
   * Starts from the error icon and tooltip, which the Error branch keeps. Success replaces the
   * cell with a link, locks the remote box, and takes its icon and tooltip from the port's
   * presentation, falling back to the forwarded defaults. Pending shows an editable local text box
   * with the status's own icon and message.
   */
  private fun updatePortStatus(status: PortForwardingStatus, remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid) {
    var tooltip = errorTooltipMessage
    val forwardedPort = forwardedPortProperty.value

    val localPortValue = localPortValueProperty.value
    val remotePortValue = remotePortValueProperty.value
    var statusIcon = errorIcon
    when (status) {
      is PortForwardingStatus.Success -> {
        val urlLink = createLocalUrlLink(lifetime, localPortValue, remotePortValue)
        localPortWithUrlGrid.setElement(urlLink)
        remotePortValueTextBox.enabled.set(false)
        if (forwardedPort != null) {
          statusIcon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltip = forwardedPort.presentation.tooltip ?: forwardedStateTooltipMessage
        }
      }
      is PortForwardingStatus.Error -> {
        // The label shows the shared error message, not the reason carried by FailedToAssign.
        val localPortTextField = label(errorTooltipMessage)
        localPortWithUrlGrid.setElement(localPortTextField)
      }
      is PortForwardingStatus.Pending -> {
        statusIcon = status.defaultIcon
        tooltip = status.getMessage(forwardedPort)
        val localPortTextField = textBox(localPortValueProperty, lifetime).withValidationRule(lifetime, portTextBoxValidator)
        localPortWithUrlGrid.setElement(localPortTextField)
      }
    }
    // Applied after the when so that each branch's choice reaches the status icon and its tooltip,
    // which are bound in asLineInTable.
    tooltipProperty.set(tooltip)
    statusProperty.icon.set(statusIcon)
  }

  /**
   * Shows the current local and remote values as a link and disables all three editable parts of
   * the row.
   */
  private fun updateRowAsReadonly(remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid, nameTextBox: BeTextBox) {
    tooltipProperty.set(readOnlyTooltipText)
    localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, localPortValueProperty.value, remotePortValueProperty.value))
    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  /**
   * Returns quietly when there is no port or its configuration is not a
   * UrlExposureConfigurationImpl. Otherwise the exposed URL overwrites the local port value and
   * becomes both the link text and its target.
   */
  private fun updateRowAsExposed(forwardPortValueTextBox: BeTextBox, forwardToUrlGrid: BeGrid) {
    val forwardedPort = forwardedPortProperty.value ?: return
    val configuration = forwardedPort.configuration as? UrlExposureConfigurationImpl ?: return
    localPortValueProperty.set(configuration.exposedUrl)
    val urlLink = link(localPortValueProperty.value, lifetime, configuration.exposedUrl)
    forwardToUrlGrid.setElement(urlLink)
    forwardPortValueTextBox.enabled.set(false)
    forwardToUrlGrid.enabled.set(false)
  }

  /**
   * State shared by all rows: icons, bundle messages looked up once, port checks and the string
   * table.
   */
  companion object {
    // Per-position masks used while unpacking the packed string table
    private val SEGMENT_MASK = intArrayOf(35, 28, 72, 25, 97, 6, 95)

    // Selects the key offset of an entry from its first character
    private val KEY_SUBSTITUTION = intArrayOf(
      51, 185, 5, 255, 179, 81, 102, 127, 177, 214, 252, 234, 205, 4, 132, 213,
      83, 186, 191, 41, 90, 54, 1, 58, 70, 79, 242, 120, 117, 235, 107, 156,
      202, 155, 67, 71, 27, 75, 182, 112, 187, 121, 197, 141, 110, 55, 13, 50,
      46, 12, 92, 100, 20, 210, 77, 193, 198, 172, 87, 217, 168, 64, 206, 233,
      250, 63, 99, 207, 220, 16, 52, 209, 228, 43, 97, 146, 143, 227, 240, 48,
      139, 133, 53, 96, 76, 34, 28, 119, 144, 180, 190, 32, 36, 238, 15, 245,
      124, 103, 94, 150, 72, 47, 200, 89, 175, 125, 203, 69, 73, 68, 215, 23,
      108, 128, 118, 40, 224, 98, 188, 153, 140, 157, 178, 9, 145, 171, 10, 85,
      59, 176, 174, 183, 131, 241, 249, 254, 62, 17, 84, 167, 208, 101, 147, 86,
      229, 93, 165, 42, 60, 111, 216, 44, 152, 126, 219, 134, 114, 122, 239, 6,
      137, 11, 173, 246, 39, 0, 123, 25, 116, 194, 106, 135, 204, 38, 226, 24,
      212, 14, 253, 192, 170, 237, 129, 149, 113, 222, 199, 8, 138, 104, 91, 142,
      57, 130, 33, 56, 7, 88, 78, 66, 160, 158, 18, 3, 115, 218, 236, 26,
      22, 2, 65, 82, 29, 136, 248, 105, 49, 154, 159, 181, 244, 243, 230, 45,
      169, 225, 80, 195, 35, 164, 61, 148, 247, 232, 151, 109, 221, 31, 201, 184,
      74, 166, 162, 211, 30, 37, 231, 196, 19, 189, 251, 95, 163, 223, 21, 161
    )

    /**
     * Both arrays have 30 slots, so every index that decodeString computes must fall below 30.
     */
    private val packedStrings = arrayOfNulls<String>(30)
    private val decodedStrings = arrayOfNulls<String>(30)

    /**
     * Initialisers run in textual order, so this block must stay above the message fields, which
     * call decodeString and need packedStrings filled. The second segment continues at the index
     * the first one returns.
     */
    init {
      val next = unpackSegment("", 8, 46, 0)
      unpackSegment("", 13, 17, next)
    }

    private val logger = Logger.getInstance(ForwardedPortUiData.Companion::class.java)

    private val errorTooltipMessage = CodeWithMePluginBundle.message(decodeString(2106557040 - 41690, 2106557040 - 38980, 59079381668366L.toInt()))
    private val errorIcon: Icon = AllIcons.General.BalloonError
    private val forwardedStateTooltipMessage = CodeWithMePluginBundle.message(decodeString(2106557040 - 41692, -2106557040 + 63128, 59079381668366L.toInt()))
    private val forwardedIcon: Icon = AllIcons.General.InspectionsOK
    private val readOnlyTooltipText = CodeWithMePluginBundle.message(decodeString(2106557040 - 41694, 2106557040 - 34826, 59079381668366L.toInt()))

    private fun isPortNumberValid(port: Int): Boolean {
      val validPortsRange = PortForwardingConfiguration.validPortsRange
      return port in validPortsRange
    }

    /**
     * Looks up the controller session's manager on every call and counts only ports whose
     * configuration is a forwarded one.
     */
    private fun isPortAlreadyForwarded(port: Int): Boolean {
      val ports = PerClientPortForwardingManager.getInstance(application.controllerSession).getPorts()
      return ports.any { it.configuration.isForwardedPort && it.targetPortNumber == port }
    }

    // Splits a packed segment into length-prefixed entries, unmasks them and stores them from index start on
    private fun unpackSegment(packed: String, firstLength: Int, key: Int, start: Int): Int {
      // offset starts at -1 so the first increment lands on 0. For later entries, the increment
      // skips the one-character length prefix. For example, with firstLength 3 the first entry is
      // chars 0..2, char 3 holds the next length L, and the next entry is chars 4..3+L.
      var next = start
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The key is combined with a mask that cycles every 7 positions, so position 7 reuses
          // the first mask value.
          chars[i] = (chars[i].code xor (key xor SEGMENT_MASK[i % 7])).toChar()
        }
        packedStrings[next++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return next
        }
        length = packed[offset].code
      }
    }

    // Decodes a table entry with two rolling keys (even and odd positions) and caches the result
    private fun decodeString(selector: Int, key: Int, seed: Int): String {
      // The index is the selector xor the seed xor a constant, kept to 16 bits. A cached result
      // returns early, so key and seed only matter the first time an index is decoded.
      val index = (selector xor seed xor 0xd81) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = packedStrings[index]!!.toCharArray()
      // The first encoded character picks an offset from the 256-entry table, and that offset is
      // subtracted from both key bytes modulo 256. For example, a key byte of 10 with offset 51
      // gives 10 - 51 + 256 = 215.
      val keyOffset = KEY_SUBSTITUTION[chars[0].code and 0xff]
      val mixedKey = key xor seed
      var evenKey = (mixedKey and 0xff) - keyOffset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - keyOffset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each keep their own key. After each character, that key is rotated
      // right by 3 within 8 bits and xored with the decoded character, so every character depends
      // on the earlier ones of the same parity. For example, 215 rotates to 250 before the xor.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so repeated calls for the same index return the same instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
