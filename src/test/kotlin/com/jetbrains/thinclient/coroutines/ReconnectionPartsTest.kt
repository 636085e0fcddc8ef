/*
 * Tests two reconnection steps. One opens a TCP transport, bounded by a lifetime, to the address
 * in the connection settings. The other checks that, after a transport switch, a protocol
 * session's state returns to P.S only once it is marked connected again.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Z.i
import com.intellij.platform.split.connection.j.P
import com.intellij.platform.split.connection.j.j.j.x
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import java.net.ConnectException
import java.net.ServerSocket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class ReconnectionPartsTest {
  @Test
  fun aTransportOpensToTheSettingsAddressAndClosesWithItsLifetime() = runBlocking {
    // A loopback server on a free port, with a backlog of 1, gives the connector something to
    // reach.
    ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { server ->
      val lifetime = LifetimeDefinition()
      val opener = x(lifetime)
      opener.Z(TransportConnector.connect(lifetime, ConnectionSettings(URI("tcp://127.0.0.1:${server.localPort}")), null).Z())
      val transport = opener.Z(lifetime)
      // The transport is named by the host and port of the settings address.
      assertEquals("127.0.0.1:${server.localPort}", transport.name)
      lifetime.terminate()
      // Once the lifetime has ended, a new opener on it is expected to fail with ConnectException.
      assertThrows(ConnectException::class.java) { x(lifetime).Z(lifetime) }
      // Unit makes the use block, and so the runBlocking test body, return Unit.
      Unit
    }
  }

  @Test
  fun aSessionOnANewTransportIsConnectedAgainOnceStarted() = runBlocking {
    val session = ProtocolSession("s", "host", ClientId("c"), ProtocolSession.ReportInfo("1", false))
    session.markConnected()
    session.switchTransport(com.intellij.platform.split.connection.j.j.j.Z("t") {})
    // Started unconfined, the waiter subscribes at once; yield then lets it reach its suspension
    // before the check.
    val connected = async(Dispatchers.Unconfined) { session.state().nextValue { it == P.S } }
    yield()
    // After the switch, the earlier markConnected no longer satisfies the waiter; only the call
    // below does.
    assertFalse(connected.isCompleted)
    session.markConnected()
    assertEquals(P.S, connected.await())
    // The join link's URL starts with tcp, which is the value i.Z is expected to return here.
    assertEquals("tcp", i.Z(JoinLink("tcp://127.0.0.1:5990", "link")))
  }
}
