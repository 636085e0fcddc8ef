// Stand-in for the host's ClassReferenceImpl: nothing is indexed here, so no class is found by name.
package com.jetbrains.php.lang.psi.elements.impl;

import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;

public final class ClassReferenceImpl {
  public static @NotNull Collection<? extends PhpNamedElement> resolveLocal(@NotNull PhpReference reference, String name, String namespace) {
    return Collections.emptyList();
  }

  public static @NotNull Collection<? extends PhpNamedElement> resolveGlobal(@NotNull PhpReference reference, String name, String namespace,
                                                                           boolean incompleteCode) {
    return Collections.emptyList();
  }
}
