/*
 * Keeps an address set by Z(URI). Z(Lifetime) then opens a plain TCP socket to that address's host
 * and port and returns it as a transport named host:port, so the address must be set first.
 */
package com.intellij.platform.split.connection.j.j.j;

import com.jetbrains.rd.util.lifetime.Lifetime;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/** Opens a transport to an address for as long as a lifetime lives. */
public final class x {
  private final Lifetime lifetime;
  private URI address;

  public x(Lifetime lifetime) {
    this.lifetime = lifetime;
  }

  public void Z(URI address) {
    this.address = address;
  }

  public Z Z(Lifetime connectionLifetime) throws java.io.IOException {
    // Fails with ConnectException, before any socket is made, when no address was set or it has no
    // host or port (getPort is -1).
    if (address == null || address.getHost() == null || address.getPort() < 0) throw new ConnectException("No address to connect to: " + address);
    Socket socket = new Socket();
    socket.connect(new InetSocketAddress(address.getHost(), address.getPort()));
    // Closes the socket when the connection lifetime ends, ignoring close errors, so the transport
    // lives only as long as that lifetime.
    connectionLifetime.onTermination(() -> { try { socket.close(); } catch (java.io.IOException ignored) { } return kotlin.Unit.INSTANCE; });
    return new Z(address.getHost() + ":" + address.getPort(), socket);
  }
}
