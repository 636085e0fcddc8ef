/*
 * Drives the Unix-domain socket IPC that the factory builds for a generated key through its whole
 * life. Opening it must create the socket at the key's path. Bytes that a plain NIO client writes
 * there must come out of the accepted connection. Calling close and then cleanup must stop
 * accepting and remove the path.
 */
package com.jetbrains.rdserver.sshAgentProxy

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.SocketChannel

class UnixDomainSocketAgentIpcTest {
  private val factory = UnixDomainSocketAgentIpcFactory()

  @Test
  fun clientBytesReachTheAgentAndClosingEndsIt() {
    val key = factory.generateKey()
    val ipc = factory.create(key)
    ipc.open()
    assertTrue(ipc.isOpen && factory.exists(key))
    SocketChannel.open(StandardProtocolFamily.UNIX).use { client ->
      client.connect(UnixDomainSocketAddress.of(key))
      client.write(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 1, 11)))
      // readNBytes(5) keeps reading until all five written bytes have arrived or the stream ends.
      ipc.accept().use { assertArrayEquals(byteArrayOf(0, 0, 0, 1, 11), it.inputStream.readNBytes(5)) }
    }
    ipc.close()
    assertThrows<ClosedChannelException> { ipc.accept() }
    ipc.cleanup()
    assertFalse(factory.exists(key))
  }
}
