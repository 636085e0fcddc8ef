// Stand-in for the host's PhpReferenceImpl: a name without a leading backslash is read in the global namespace (no namespace or import is resolved here).
package com.jetbrains.php.lang.psi.elements.impl;

import com.jetbrains.php.lang.psi.elements.PhpReference;
import org.jetbrains.annotations.NotNull;

public final class PhpReferenceImpl {
  public static @NotNull String findNamespaceName(@NotNull String immediateNamespace, @NotNull PhpReference reference) {
    return immediateNamespace.startsWith("\\") ? immediateNamespace : "\\" + immediateNamespace;
  }
}
