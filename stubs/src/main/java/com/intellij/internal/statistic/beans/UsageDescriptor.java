// Stand-in for the host's UsageDescriptor: a usage key with its count.
package com.intellij.internal.statistic.beans;

import org.jetbrains.annotations.NotNull;

public final class UsageDescriptor {
  private final String myKey;
  private final int myValue;

  public UsageDescriptor(@NotNull String key, int value) {
    myKey = key;
    myValue = value;
  }

  public @NotNull String getKey() {
    return myKey;
  }

  public int getValue() {
    return myValue;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UsageDescriptor d && d.myKey.equals(myKey) && d.myValue == myValue;
  }

  @Override
  public int hashCode() {
    return myKey.hashCode() * 31 + myValue;
  }

  @Override
  public String toString() {
    return myKey + "=" + myValue;
  }
}
