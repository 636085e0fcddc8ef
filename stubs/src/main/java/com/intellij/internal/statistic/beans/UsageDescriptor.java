// Stand-in for the host's UsageDescriptor: a usage key and its count.
package com.intellij.internal.statistic.beans;

public final class UsageDescriptor {
  private final String myKey;
  private final int myValue;

  public UsageDescriptor(String key, int value) {
    myKey = key;
    myValue = value;
  }

  public String getKey() {
    return myKey;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UsageDescriptor d && myKey.equals(d.myKey) && myValue == d.myValue;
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
