/*
 * Base for PHP quick fixes, with a helper that resolves a member reference to its class.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.jetbrains.php.lang.psi.elements.MemberReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public abstract class PhpQuickFixBase implements LocalQuickFix {
	@Nullable
	protected static PhpClass resolveClass(MemberReference reference, boolean classesOnly) {
		// Gives null for a null reference, and for zero or several resolved classes or interfaces,
		// so callers only act on one unambiguous class.
		if (reference == null) {
			return null;
		}

    Collection<PhpClass> candidates = reference.resolveClassesAndInterfaces(classesOnly);
    if (candidates.size() != 1) {
      return null;
    }

    return candidates.iterator().next();
  }
}
