// Stand-in for the host's CredentialsType: a kind of remote connection.
package com.intellij.remote;

public abstract class CredentialsType<T> {
  private final String myName;

  protected CredentialsType(String name) {
    myName = name;
  }
}
