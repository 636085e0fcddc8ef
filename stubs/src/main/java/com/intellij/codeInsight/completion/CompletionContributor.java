// Stand-in for the host's CompletionContributor: runs the providers whose pattern accepts the position.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private record Entry(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {}

  private final List<Entry> myEntries = new ArrayList<>();

  public final void extend(@NotNull CompletionType type,
                           @NotNull ElementPattern<? extends PsiElement> place,
                           @NotNull CompletionProvider<CompletionParameters> provider) {
    myEntries.add(new Entry(type, place, provider));
  }

  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    for (Entry entry : myEntries) {
      // The registered CompletionType is never checked here, unlike the platform, which runs only
      // the providers extended for the request's type.
      if (entry.place().accepts(parameters.getPosition())) {
        entry.provider().addCompletionVariants(parameters, new ProcessingContext(), result);
      }
    }
  }

  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
  }
}
