// Stand-in for the host's MessagePair: a title and a message.
package com.jetbrains.shared.util;

public class MessagePair<A, B> {
  private final A first;
  private final B second;

  public MessagePair(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
