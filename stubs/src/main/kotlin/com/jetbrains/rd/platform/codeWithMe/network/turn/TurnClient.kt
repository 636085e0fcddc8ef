// Stand-in for the host's TURN client: holds no allocation and no channels until the host relays.
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import org.ice4j.TransportAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class TurnError(message: String) : Exception(message)

class TurnAllocation(val relayedAddress: InetSocketAddress?, val lifetime: Lifetime, private val expiresAtMs: Long) {
  fun isRefreshRequired(): Boolean = System.currentTimeMillis() >= expiresAtMs
}

class TurnChannel(val channelNumber: Int, val peerAddress: InetSocketAddress, private val expiresAtMs: Long) {
  fun isRefreshRequired(): Boolean = System.currentTimeMillis() >= expiresAtMs
}

class TurnSocket {
  val peersByChannel: MutableMap<Int, TurnChannel> = ConcurrentHashMap()
}

class TurnClient {
  private val keepAliveThreadRunning = AtomicBoolean(false)
  val socket: TurnSocket = TurnSocket()

  fun isKeepAliveThreadRunning(): AtomicBoolean = keepAliveThreadRunning

  fun getActiveAllocationOrNull(): TurnAllocation? = null

  /**
   * Empty here, whereas a TURN client sends the server a Refresh request.
   */
  fun refreshAllocation() {}

  /**
   * Ignores its arguments here, whereas a TURN client sends a ChannelBind request.
   */
  fun channelBind(channelNumber: Int, peer: TransportAddress) {}

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    fun flowToken(): SocketAddress? = null
  }
}
