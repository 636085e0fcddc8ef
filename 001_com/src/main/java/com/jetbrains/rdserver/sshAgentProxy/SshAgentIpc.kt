package com.jetbrains.rdserver.sshAgentProxy

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

/** The local end an SSH client talks to as its agent; [key] names it (a socket path, a pipe name). */
interface SshAgentIpc : Closeable {
  val key: String
  val isOpen: Boolean

  /** What is known of the process on the other end of the last accepted connection, if anything. */
  val requesterProcessInfo: String?

  @Throws(IOException::class)
  fun open()

  /** Waits for the next client; throws [java.nio.channels.ClosedChannelException] once closed. */
  @Throws(IOException::class)
  fun accept(): Streams

  /** Removes what [open] left behind. */
  @Throws(IOException::class)
  fun cleanup()

  /**
   * Closing the streams closes the closeable given, here the accepted channel, not each stream on
   * its own.
   */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val closeable: Closeable) : Closeable {
    override fun close() = closeable.close()
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}

/** An agent on a Unix domain socket at the path [key]. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  /**
   * Each key lies in a new temp directory, so two agents never share a path; cleanup deletes only
   * the socket file, not that directory.
   */
  override fun generateKey(): String = Files.createTempDirectory("ssh-agent").resolve("agent.sock").toString()

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

private class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile
  private var server: ServerSocketChannel? = null

  /**
   * False before open and after close.
   */
  override val isOpen: Boolean get() = server?.isOpen == true

  // the JDK does not tell the peer of a Unix domain socket
  override val requesterProcessInfo: String? get() = null

  override fun open() {
    // bind fails if a file already exists at key, so a socket left by an earlier open must be
    // removed by cleanup first.
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(key))
  }

  override fun accept(): SshAgentIpc.Streams {
    // Before open, or after a failed open, this throws at once instead of waiting.
    val channel: SocketChannel = (server ?: throw IOException("Not open: $key")).accept()
    return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel), channel)
  }

  override fun close() {
    // Closing makes a waiting accept throw; the socket file stays until cleanup.
    server?.close()
  }

  override fun cleanup() {
    Files.deleteIfExists(Path.of(key))
  }
}
