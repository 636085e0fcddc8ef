// Stand-in for the host's PhpRemoteTransfer: the local PHP helpers folder, from the "php.helpers.root" property.
package com.jetbrains.php.remote;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class PhpRemoteTransfer {
  public static @NotNull File getHelpersRoot() {
    return new File(System.getProperty("php.helpers.root", "helpers"));
  }
}
