// Stand-in for the host's CredentialsTypeEx: a kind of remote credentials, by name.
package com.intellij.remote.ext;

import com.intellij.remote.CredentialsType;
import org.jetbrains.annotations.NotNull;

public abstract class CredentialsTypeEx<T> extends CredentialsType<T> {
  protected CredentialsTypeEx(@NotNull String name) {
    super(name);
  }
}
