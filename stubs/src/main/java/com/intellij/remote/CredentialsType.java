// Stand-in for the host's CredentialsType: a kind of remote connection.
package com.intellij.remote;

public abstract class CredentialsType<T> {
  /**
   * Name is dropped; the platform keeps it.
   */
  protected CredentialsType(String name) {
  }
}
