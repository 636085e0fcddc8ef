package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardPortUiDataFactory
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PortForwardingTabStateUpdaterTest {
  // The updater, the tab state and the port rows each unpack their hidden strings from a table that is empty in the
  // given code, so the port tab ends where each of them loads.
  @Test
  fun portTabEndsAtTheHiddenStrings() {
    // Class.forName also initializes the class, so each entry runs its class setup.
    for (load in listOf<() -> Any>(
      { Class.forName(PortForwardingTabStateUpdater::class.java.name) },
      { PortForwardingTabState() },
      { ForwardPortUiDataFactory.createUiDataFromForwardedPort(Lifetime.eternal, port) },
    )) {
      // The initializer error must wrap the index error each time, so no entry may have loaded
      // earlier in this JVM.
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, assertThrows<ExceptionInInitializerError> { load() }.cause)
    }
  }

  /**
   * The presentation throws, so the factory must fail before it gets that far.
   */
  private val port = object : ForwardedPort {
    override val targetPortNumber = 8080
    override val counterpartPortNumber = null
    override val labels = emptySet<String>()
    override val configuration = object : PortConfiguration.UrlExposure { override val exposedUrl = "http://127.0.0.1:8080" }
    override val presentation: PortPresentation get() = error("no presentation")
  }
}
