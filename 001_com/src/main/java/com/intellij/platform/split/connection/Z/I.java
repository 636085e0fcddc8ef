package com.intellij.platform.split.connection.Z;

/** What a connector found for connection settings: {@link #Z()} is the address to open a transport to. */
public interface I {
  /**
   * A URI rather than a string, so scheme, host and port can be read without parsing.
   */
  java.net.URI Z();
}
