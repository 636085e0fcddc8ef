// Stand-in for the host's PhpDocCallbackTP: the signature of a callback named in PhpDoc.
package com.jetbrains.php.lang.psi.resolve.types;

import org.jetbrains.annotations.NotNull;

public final class PhpDocCallbackTP {
  public static @NotNull String sign(@NotNull String type) {
    return "#b" + type;
  }
}
