// Stand-in for the host's PsiElementPattern: a class test and optional parent class test.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Predicate;

public class PsiElementPattern<T extends PsiElement> implements ElementPattern<T> {
  private final Predicate<Object> myCondition;

  PsiElementPattern(@NotNull Predicate<Object> condition) {
    myCondition = condition;
  }

  @Override
  public boolean accepts(@Nullable Object o) {
    return myCondition.test(o);
  }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T> {
    Capture(@NotNull Predicate<Object> condition) {
      super(condition);
    }

    public @NotNull Capture<T> withParent(@NotNull Class<? extends PsiElement> parentClass) {
      return new Capture<>(myCondition().and(o -> parentClass.isInstance(((PsiElement)o).getParent())));
    }

    private Predicate<Object> myCondition() {
      return this::accepts;
    }
  }
}
