// Stand-in for the host's PhpClassHierarchyUtils: nothing is indexed here, so no member overrides another.
package com.jetbrains.php;

import com.intellij.util.Processor;
import com.jetbrains.php.lang.psi.elements.PhpClassMember;
import org.jetbrains.annotations.NotNull;

public final class PhpClassHierarchyUtils {
  public static final Processor<PhpClassMember> FALSE_PROCESSOR = member -> false;

  /** Runs the processor on each member overriding this one; false once the processor stops. */
  public static boolean processOverridingMembers(@NotNull PhpClassMember member, @NotNull Processor<? super PhpClassMember> processor) {
    return true;
  }
}
