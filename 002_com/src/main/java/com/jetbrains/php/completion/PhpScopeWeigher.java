/*
 * Assigns each completion lookup element a weight based on how close its declaration sits to the
 * caret. The weights are 10 for `this`, 3 inside the same function or method, 2 inside the same
 * class or for a PHPDoc-declared item, 1 in the same file, 0 otherwise, and -1 for lookup strings
 * starting with two underscores. The underscore check runs first, so it applies even to
 * `PhpNamedElement` items.
 */
package com.jetbrains.php.completion;

import com.intellij.codeInsight.completion.CompletionLocation;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionWeigher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;

import org.jetbrains.annotations.NotNull;

public class PhpScopeWeigher extends CompletionWeigher {
  public PhpScopeWeigher() {
  }

  @Override
  public Comparable weigh(@NotNull LookupElement element, @NotNull CompletionLocation location) {
    if (location == null) return null;

    // Checked before the object type is examined, so any element whose lookup string begins with
    // "__" gets -1, whatever it wraps.
    if (element.getLookupString().startsWith("__")) {
      return -1;
    }

    Object obj = element.getObject();
    if (obj instanceof PhpNamedElement) {
      PhpNamedElement item = (PhpNamedElement)obj;

      // Matched case-insensitively, so a variable named "THIS" also gets the top weight 10.
      if ("this".equalsIgnoreCase(item.getName())) return 10;

      final CompletionParameters completionParameters = location.getCompletionParameters();
      PsiElement completionPosition = completionParameters.getPosition();

      // `isAncestor` with strict set to false also counts the function element itself as
      // containing the position, so completing inside the same function or method yields 3.
      Function function = item.getParentOfType(Function.class);
      if (PsiTreeUtil.isAncestor(function, completionPosition, false)) return 3;
      Method method = item.getParentOfType(Method.class);
      if (PsiTreeUtil.isAncestor(method, completionPosition, false)) return 3;

      PhpClass clazz = item.getParentOfType(PhpClass.class);
      if (PsiTreeUtil.isAncestor(clazz, completionPosition, false)) return 2;
      // Any item declared within a PHPDoc comment gets 2 regardless of where the caret is, because
      // no containment check is made here.
      PhpDocComment phpDoc = item.getParentOfType(PhpDocComment.class);
      if (phpDoc != null) return 2;
      // Compares original files because completion runs on a copy of the file; an item from the
      // same file as the caret but outside its class or function gets 1.
      if (item.getContainingFile().getOriginalFile() == completionParameters.getOriginalFile()) return 1;
    }
    return 0;
  }
}
