package com.intellij.platform.split.connection.Z.U;

/** An opened connection, made by a connection factory: {@link #Z()} is the address it leads to. */
public interface I {
  /**
   * Same shape as the connector's result, but for a connection that is already open.
   */
  java.net.URI Z();
}
