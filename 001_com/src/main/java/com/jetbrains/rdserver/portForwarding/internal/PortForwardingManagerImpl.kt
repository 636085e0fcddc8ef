/*
 * Keeps an observable list of forwarded ports and lets callers add, remove and query entries in
 * it, with mutations guarded by an enabled flag and event-dispatch-thread checks. Direct ports are
 * built, checked against a snapshot of the current list, logged and appended. Reverse ports follow
 * the same path but also suspend to ask the controller session's protocol model for confirmation
 * before being appended. Removal marks the port invalid before taking it out of the list. Log and
 * error texts come from a companion-level table whose entries are unpacked at class load and
 * decoded lazily on first use.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.controllerSessionOrNull

abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * Starts false, so every create call fails in assertPortForwardingEnabled until some caller sets
   * this to true.
   */
  val portForwardingEnabled: Property<Boolean> = Property(false)

  /**
   * Holds only ForwardedPortImpl instances. Listeners on the viewable list observe each add and
   * remove made by the methods below, which is why all mutation goes through this one list.
   */
  private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList()
  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  /**
   * Turns a PortForwardingResult into the older throwing style: success returns the port, an
   * already-forwarded error throws PortAlreadyForwardedException carrying the conflicting port,
   * and any other error throws IllegalStateException via error().
   */
  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPort =
    when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
      is PortForwardingResult.Success -> result.port
      else ->
        when (result as PortForwardingResult.Error) {
          is PortForwardingResult.PortAlreadyForwarded -> {
            // Per-client reversed configurations conflict with ports on the frontend side and
            // everything else with backend ports, so the lookup side follows the configuration
            // kind. single() throws if the filter finds zero or several matches.
            val plugins =
              if (configuration.isPerClientReversedForwardedPort()) {
                ForwardedPortsFilter.filterFrontendForwardedPorts(forwardedPorts, portNumber)
              }
              else {
                ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
              }
            throw PortAlreadyForwardedException(result.message, plugins.single())
          }
          else -> error(result.message)
        }
    }

  /**
   * Returns an error result without touching the list when validation fails; on success the new
   * port is appended and returned. No user confirmation is involved, unlike createReversePort.
   */
  protected fun createDirectPort(portNumber: Int,
                                 configuration: PortConfiguration,
                                 presentation: PortPresentation,
                                 labels: Set<String> = emptySet()): PortForwardingResult {
    val stringKey = 29944377459537L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    // require() throws IllegalArgumentException rather than returning an error result, so a
    // disabled manager surfaces as an exception to the caller.
    assertPortForwardingEnabled()
    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    // Validates against a copied snapshot of the list, and the first non-null result is returned
    // as-is, so nothing is added or logged for a rejected port.
    ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)?.let { return it }
    val configurationType = forwardedPort.configuration::class.java.simpleName
    // getMoniker throws for configuration kinds other than UrlExposure and TcpForwarding. Because
    // it runs before the add, such a port is never stored.
    val moniker = configuration.getMoniker()
    logger.info("${decryptString(-134533926, 134513955, stringKey)}$portNumber${decryptString(-134533931, 134524946, stringKey)}$configurationType${decryptString(-134533932, -134515475, stringKey)}$moniker${decryptString(-134533929, 134517700, stringKey)}$labels")
    mutableForwardedPortsList.add(forwardedPort)
    logger.info("${decryptString(-134533930, 134531454, stringKey)}$portNumber")
    return PortForwardingResult.Success(forwardedPort)
  }

  /**
   * Suspending variant for reverse forwarding. The event-dispatch-thread and enabled checks run
   * once at entry, before any suspension.
   */
  protected suspend fun createReversePort(portNumber: Int,
                                          configuration: PortConfiguration,
                                          presentation: PortPresentation,
                                          labels: Set<String> = emptySet()): PortForwardingResult {
    val stringKey = 79955537712152L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()
    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)?.let { return it }
    // Confirmation comes after validation so users are only asked about ports that would be
    // accepted. A refusal returns DeclinedByUsers and leaves the list unchanged.
    if (!isForwardingConfirmed(portNumber)) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }
    mutableForwardedPortsList.add(forwardedPort)
    logger.info("${decryptString(426523545, 426526092, stringKey)}$portNumber")
    return PortForwardingResult.Success(forwardedPort)
  }

  override fun isPortForwardingEnabled(): Boolean = portForwardingEnabled.value

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val stringKey = 115688898403360L.toInt()
    val portNumber = port.targetPortNumber
    logger.info("${decryptString(-340659267, -340663878, stringKey)}$portNumber")
    return if (mutableForwardedPortsList.contains(port)) {
      (port as ForwardedPortImpl).isValid = false
      mutableForwardedPortsList.remove(port)
    } else {
      if (logger.isDebugEnabled) {
        logger.debug("${decryptString(-340659266, -340679682, stringKey)}${port.targetPortNumber}${decryptString(-340659265, -340685425, stringKey)}", null)
      }
      false
    }
  }

  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> =
    mutableForwardedPortsList.filter { it.labels.contains(label) }

  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> = mutableForwardedPortsList.toList()

  @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Only ports whose direction is DIRECT and whose target number equals hostPortNumber are
    // returned; reverse ports with the same number are excluded.
    return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(forwardedPorts, PortDirectionType.DIRECT, hostPortNumber)
  }

  private fun assertPortForwardingEnabled() {
    val stringKey = 70070582140516L.toInt()
    require(isPortForwardingEnabled()) { decryptString(-1809305091, -1809288438, stringKey) }
  }

  /**
   * Produces the short description used in the creation log line: the exposed URL for URL
   * exposure, the forwarding type for TCP forwarding.
   */
  private fun PortConfiguration.getMoniker(): String {
    val stringKey = 32354219470001L.toInt()
    return when (this) {
      is PortConfiguration.UrlExposure -> exposedUrl
      is PortConfiguration.TcpForwarding -> type.toString()
      else -> error("${decryptString(230834987, -230844559, stringKey)}${this::class.java}")
    }
  }

  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) = with(PortForwardingConfiguration) {
    val stringKey = 36206787038637L.toInt()
    check(port.targetPortNumber in validPortsRange) {
      "${decryptString(212754998, -212755654, stringKey)}${port.targetPortNumber}${decryptString(212755001, 212734244, stringKey)}"
    }
    val configuration = port.configuration
    when {
      configuration.isGlobalForwardedPort() && !isPerClient -> assertPortNotForwarded(port.targetPortNumber)
      configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      configuration.isExposedPort() -> Unit
      else -> error("${decryptString(212755000, -212757745, stringKey)}${configuration.javaClass.name}")
    }
  }

  private fun assertPortNumber(portNumber: Int): Unit = with(PortForwardingConfiguration) {
    val stringKey = 84914951278788L.toInt()
    check(portNumber in validPortsRange) { "${decryptString(-847134894, -847144517, stringKey)}$portNumber" }
  }

  private fun assertPortNumberInRange(portNumber: Int) {
    val stringKey = 3054458830365L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      "${decryptString(737055114, 737066185, stringKey)}${PortForwardingConfiguration.validPortsRange}${decryptString(737055117, 737080754, stringKey)}$portNumber" }
  }

  private fun assertPortNotForwarded(portNumber: Int) {
    val stringKey = 80530885573351L.toInt()
    val plugins = ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
    if (plugins.isNotEmpty()) throw PortAlreadyForwardedException("${decryptString(248747382, 248751847, stringKey)}$portNumber${decryptString(248747381, -248747934, stringKey)}", plugins.first())
  }

  /**
   * Fails with IllegalStateException when no controller session exists, and that exception
   * propagates out of createReversePort before anything is added.
   */
  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val stringKey = 16992699408331L.toInt()
    val controllerSession = checkNotNull(application.controllerSessionOrNull) { "${decryptString(1808773208, 1808793057, stringKey)}$portNumber" }
    val remote = controllerSession.protocol
    val model = remote.portForwardingModel
    // Sends the port number over the protocol model and suspends until the remote side answers
    // with a Boolean.
    val isConfirmed = model.askReverseForwardingConfirmation.startSuspending(portNumber)
    logger.info("${decryptString(1808773223, 1808784308, stringKey)}$portNumber${decryptString(1808773222, 1808788385, stringKey)}$isConfirmed")
    return isConfirmed
  }

  companion object {
    // Per-position masks used when unpacking the encoded string table
    private val chunkMasks = intArrayOf(18, 59, 101, 28, 49, 125, 59)

    // Substitution table selecting the initial decoding offset from the first encoded character
    private val keyTable = intArrayOf(
      241, 129, 74, 123, 106, 210, 102, 83, 253, 237, 116, 196, 222, 109, 238, 213,
      178, 14, 53, 248, 105, 67, 131, 185, 220, 108, 62, 52, 58, 140, 183, 137,
      219, 134, 78, 150, 34, 145, 148, 87, 81, 2, 91, 151, 97, 189, 15, 95,
      38, 120, 68, 255, 139, 216, 211, 36, 209, 64, 190, 161, 41, 0, 104, 132,
      26, 192, 110, 187, 70, 90, 25, 11, 35, 231, 3, 37, 212, 182, 94, 92,
      201, 223, 247, 44, 98, 162, 199, 103, 30, 118, 181, 6, 153, 71, 157, 20,
      112, 127, 135, 204, 113, 165, 42, 243, 128, 158, 141, 119, 24, 84, 174, 21,
      115, 218, 63, 133, 239, 233, 27, 149, 186, 163, 29, 96, 122, 147, 7, 117,
      39, 156, 166, 242, 17, 48, 184, 160, 224, 175, 121, 77, 207, 85, 80, 13,
      55, 177, 159, 61, 250, 152, 229, 23, 217, 59, 72, 193, 138, 245, 111, 51,
      33, 100, 101, 164, 235, 45, 136, 254, 208, 252, 86, 198, 82, 246, 8, 206,
      143, 31, 130, 188, 244, 99, 124, 54, 12, 179, 107, 225, 89, 202, 167, 169,
      227, 203, 4, 75, 73, 43, 171, 69, 176, 49, 47, 76, 125, 215, 214, 251,
      65, 154, 234, 221, 60, 170, 79, 9, 46, 10, 56, 232, 144, 146, 66, 19,
      236, 172, 40, 32, 249, 155, 205, 57, 173, 230, 1, 180, 5, 22, 28, 114,
      191, 16, 50, 197, 200, 194, 168, 126, 18, 240, 142, 226, 93, 228, 195, 88)

    /**
     * Both arrays have 36 slots indexed the same way: encodedStrings is filled during class
     * initialisation, and decodedStrings caches each entry after its first decode.
     */
    private val encodedStrings = arrayOfNulls<String>(36)
    private val decodedStrings = arrayOfNulls<String>(36)

    /**
     * Companion initialisers run in textual order, so this block runs before logger is assigned.
     * unpackStrings must therefore not log. The second call starts at the count returned by the
     * first, appending after its entries.
     */
    init {
      val count = unpackStrings("", 6, 90, 0)
      unpackStrings("", '/'.code, 40, count)
    }

    private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // Splits a packed string into length-prefixed chunks, unmasks each and stores it from the given index on
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, start: Int): Int {
      // Returns the next free index, which lets a later call continue filling the table where this
      // one stopped.
      var index = start
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The per-character mask combines the call's mask with chunkMasks, cycling every seven
          // characters; with mask 90, position 0 uses 90 xor 18 = 72.
          chars[i] = (chars[i].code xor (mask xor chunkMasks[i % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return index
        // The character just after a chunk gives the length of the next chunk, so chunks are
        // length-prefixed except for the first, whose length is passed in.
        length = packed[offset].code
      }
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The result must fall in 0..35 or the array access throws; id, key and the constant
      // together select the slot.
      val index = (id xor key xor 0x6f8c) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first encoded character picks a shift from keyTable, which is subtracted from each
        // of the two starting keys.
        val shift = keyTable[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions start from the low byte of seed xor key and odd positions from the next
        // byte, each minus the shift and wrapped into 0..255; a low byte of 10 with shift 20 gives
        // -10, then 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by three bits within a byte and mixed
            // with the decoded character, so each output depends on all earlier ones in the same
            // parity. For example, rotating 1 gives 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean each entry is decoded at most once in the usual case, and
        // later calls return the stored string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
