package com.intellij.platform.split.connection.j.j.j;

import java.io.Closeable;
import java.io.IOException;

/** A transport opened to the host: its name, and {@link #Z()} its channel, closed by {@code p()}. */
public final class Z {
  public interface Channel {
    void p();
  }

  private final String name;
  private final Closeable channel;

  public Z(String name, Closeable channel) {
    this.name = name;
    this.channel = channel;
  }

  public String getName() {
    return name;
  }

  /**
   * Every call gives a closer of the same channel; p() swallows the IOException, so callers see no
   * error on close.
   */
  public Channel Z() {
    return () -> {
      try {
        channel.close();
      }
      catch (IOException ignored) {
      }
    };
  }
}
