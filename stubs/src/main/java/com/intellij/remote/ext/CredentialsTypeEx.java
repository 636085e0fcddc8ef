// Stand-in for the host's CredentialsTypeEx: a kind of remote credentials, by name.
package com.intellij.remote.ext;

import org.jetbrains.annotations.NotNull;

public abstract class CredentialsTypeEx<T> {
  private final String myName;

  protected CredentialsTypeEx(@NotNull String name) {
    myName = name;
  }
}
