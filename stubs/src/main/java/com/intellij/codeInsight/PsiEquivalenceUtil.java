// Stand-in for the host's PsiEquivalenceUtil: compares two trees node by node.
package com.intellij.codeInsight;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public final class PsiEquivalenceUtil {
  public static boolean areEquivalent(@NotNull PsiElement element1, @NotNull PsiElement element2,
                                      @Nullable BiPredicate<? super PsiElement, ? super PsiElement> resolvedElementsComparator,
                                      @Nullable BiPredicate<? super PsiElement, ? super PsiElement> leafElementsComparator,
                                      @Nullable Condition<? super PsiElement> isElementSignificantCondition,
                                      boolean areCommentsSignificant) {
    if (element1 == element2) return true;
    if (element1.getNode() == null || element2.getNode() == null) return false;
    if (element1.getNode().getElementType() != element2.getNode().getElementType()) return false;
    List<PsiElement> children1 = significant(element1, isElementSignificantCondition, areCommentsSignificant);
    List<PsiElement> children2 = significant(element2, isElementSignificantCondition, areCommentsSignificant);
    if (children1.size() != children2.size()) return false;
    if (resolvedElementsComparator != null && element1.getReference() != null && element2.getReference() != null &&
        !resolvedElementsComparator.test(element1.getReference().resolve(), element2.getReference().resolve())) {
      return false;
    }
    if (children1.isEmpty()) {
      return leafElementsComparator != null ? leafElementsComparator.test(element1, element2)
                                            : element1.getText().equals(element2.getText());
    }
    for (int i = 0; i < children1.size(); i++) {
      if (!areEquivalent(children1.get(i), children2.get(i), resolvedElementsComparator, leafElementsComparator,
                         isElementSignificantCondition, areCommentsSignificant)) {
        return false;
      }
    }
    return true;
  }

  private static List<PsiElement> significant(PsiElement element, Condition<? super PsiElement> condition, boolean comments) {
    List<PsiElement> result = new ArrayList<>();
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof PsiWhiteSpace || !comments && child instanceof PsiComment) continue;
      if (condition == null || condition.value(child)) result.add(child);
    }
    return result;
  }
}
