package com.jetbrains.rdserver.portForwarding.remoteDev.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.CodeWithMePluginBundle

/** Makes the row of the port tab that fits the kind of a forwarded port. */
internal object ForwardPortUiDataFactory {
  /**
   * Kinds are checked in order: per-client reversed first, then exposed. Anything else becomes a
   * direct row.
   */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val uiData = when {
      port.configuration.isPerClientReversedForwardedPort -> ForwardedReversePortUiData(lifetime)
      port.configuration.isExposedPort -> ForwardedExposedPortUiData(lifetime)
      else -> ForwardedDirectPortUiData(lifetime)
    }
    // Set after construction: the base resets the row from its port, which needs the row's own properties.
    uiData.forwardedPortProperty.set(port)
    return uiData
  }
}

/**
 * A TCP row: one port is the target the user types, the other (its counterpart) is where it is served. The target is
 * the backend's port for a direct or exposed row and the client's local port for a reverse one.
 */
internal abstract class ForwardedTcpPortUiData(lifetime: Lifetime, private val targetIsRemote: Boolean) : ForwardedPortUiData(lifetime) {
  /**
   * The runtime class's simple name, for example "ForwardedDirectPortUiData".
   */
  override val name: String get() = javaClass.simpleName
  override val targetPortPrefix: String get() = prefix(targetIsRemote)
  override val counterpartPortPrefix: String get() = prefix(!targetIsRemote)
  /**
   * These exist only once the base init has run. That is why the port is set after construction
   * and reset reaches them only then.
   */
  override val targetPortValueProperty: IProperty<String?> = Property(null)
  override val counterpartPortValueProperty: IProperty<String?> = Property(null)
  /**
   * Read from the base property on each access, so a later change shows.
   */
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  /**
   * Null is treated as blank, which passes validation.
   */
  override val portTextBoxValidator: (String?) -> ValidationCheckResult = { validatePortTextField(it ?: "") }
  private val targetText get() = if (targetIsRemote) remotePortValueProperty else localPortValueProperty
  private val counterpartText get() = if (targetIsRemote) localPortValueProperty else remotePortValueProperty

  init {
    // Mirrors the nullable views into the base strings, writing "" for null.
    targetPortValueProperty.advise(lifetime) { targetText.set(it ?: "") }
    counterpartPortValueProperty.advise(lifetime) { counterpartText.set(it ?: "") }
  }

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl =
    if (targetIsRemote) remotePortTextBox else localPortUrl

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl =
    if (targetIsRemote) localPortUrl else remotePortTextBox

  /**
   * Null unless the target text parses to a port in 1..65535.
   */
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetText.value)
  override val preferredServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartText.value)

  /**
   * Sets only the counterpart. reset writes the target number right after this.
   */
  override fun onReset(forwardedPort: ForwardedPort) {
    counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber?.toString())
  }

  private fun prefix(remote: Boolean) =
    CodeWithMePluginBundle.message(if (remote) "port.forwarding.prefix.remote" else "port.forwarding.prefix.local")
}

/** A backend port forwarded to a local port of the client. */
internal class ForwardedDirectPortUiData(lifetime: Lifetime) : ForwardedTcpPortUiData(lifetime, targetIsRemote = true)

/** A local port of the client forwarded to a backend port. */
internal class ForwardedReversePortUiData(lifetime: Lifetime) : ForwardedTcpPortUiData(lifetime, targetIsRemote = false)

/** A backend port exposed at a URL the backend gives: the row cannot be edited and has no server socket to prefer. */
internal class ForwardedExposedPortUiData(lifetime: Lifetime) : ForwardedTcpPortUiData(lifetime, targetIsRemote = true) {
  override val counterpartPortPrefix: String get() = CodeWithMePluginBundle.message("port.forwarding.prefix.url")
  override val isReadOnly: Boolean get() = true
  /**
   * Exposed rows never suggest a server socket port.
   */
  override val preferredServerSocketPortNumberOrNull: Int? get() = null

  override fun onReset(forwardedPort: ForwardedPort) {
    // Not a UrlExposure gives null, which the listener above writes as "".
    counterpartPortValueProperty.set((forwardedPort.configuration as? PortConfiguration.UrlExposure)?.exposedUrl)
  }
}
