// Stand-in for the host's PhpAliasImporter: inserts use statements into PHP files; the stand-in has no PHP tree to edit.
package com.jetbrains.php.refactoring;

import com.jetbrains.php.lang.psi.PhpFile;
import org.jetbrains.annotations.NotNull;

public final class PhpAliasImporter {
  public static void insertUseStatement(@NotNull String fqn, @NotNull PhpFile file) {
  }
}
