/*
 * Collects block names for completion. It walks every element of the caret's file, keeps the name
 * of each TwigBlockTag that has one, and adds the names as plain lookup items.
 */
package com.jetbrains.twig.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;
import com.jetbrains.twig.elements.TwigBlockTag;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Offers the names of the other blocks of the same file, each once.
 */
class TwigBlockCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters,
                                @NotNull ProcessingContext context,
                                @NotNull CompletionResultSet result) {
    // When the caret is on a block's name, this parent is that block tag, because the parser keeps
    // the name as a bare token; skipping the tag leaves its half-typed name out.
    PsiElement currentTag = parameters.getPosition().getParent();
    // Insertion order is kept and repeats are dropped, so each name appears once, in file order.
    Set<String> names = new LinkedHashSet<>();
    PsiTreeUtil.processElements(parameters.getPosition().getContainingFile(), e -> {
      if (e instanceof TwigBlockTag && e != currentTag && ((TwigBlockTag)e).getName() != null) {
        names.add(((TwigBlockTag)e).getName());
      }
      return true;
    });
    for (String name : names) {
      result.addElement(LookupElementBuilder.create(name));
    }
  }
}
