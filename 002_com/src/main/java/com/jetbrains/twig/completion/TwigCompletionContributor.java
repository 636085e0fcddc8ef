/*
 * Offers basic code completion in Twig templates through two providers that fire depending on the
 * parent of the element at the caret. Under a Twig composite element, a caret on a tag-name token
 * gets the names of all registered Twig tag types, and a token right after a filter token gets a
 * fixed list of built-in filter names. Under a block tag, the work goes to
 * `TwigBlockCompletionProvider`. Implementing `DumbAware` lets the platform run this contributor
 * while indexes are being built.
 */
package com.jetbrains.twig.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ProcessingContext;
import com.jetbrains.twig.TwigTokenTypes;
import com.jetbrains.twig.elements.TwigBlockTag;
import com.jetbrains.twig.elements.TwigCompositeElement;
import com.jetbrains.twig.elements.TwigElementTypes;
import com.jetbrains.twig.elements.TwigTag;

import org.jetbrains.annotations.NotNull;

public class TwigCompletionContributor extends CompletionContributor implements DumbAware {
  /**
   * Suggested after a filter token; each entry becomes a plain lookup string in this order.
   */
  private static final String[] BUILT_IN_FILTERS = {
    "date", "format", "replace", "url_encode", "json_encode", "title", "capitalize", "upper", "lower",
    "striptags", "join", "reverse", "length", "sort", "default", "keys", "escape", "raw", "merge"
  };

  public TwigCompletionContributor() {
    // The pattern matches the caret element by its direct parent only, so both providers can match
    // one position when a block tag is also a composite element.
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withParent(TwigCompositeElement.class), new TwigKeywordCompletionContributor());
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withParent(TwigBlockTag.class), new TwigBlockCompletionProvider());
  }

  private static class TwigKeywordCompletionContributor extends CompletionProvider<CompletionParameters> {

    protected void addCompletions(@NotNull final CompletionParameters parameters,
                                  @NotNull final ProcessingContext context,
                                  @NotNull final CompletionResultSet result) {
      final PsiElement currElement = parameters.getPosition().getOriginalElement();
      // The original element is used rather than the completion copy, so the token type is that of
      // the real file at the caret.
      if (currElement.getNode().getElementType() == TwigTokenTypes.TAG_NAME) {
        addTagNameLookups(result);
      }
      else {
        PsiElement prevElement = currElement.getPrevSibling();
        // Only one whitespace sibling is skipped, so input such as `value | <caret>` still reaches
        // the filter token.
        if (prevElement instanceof PsiWhiteSpace) {
          prevElement = prevElement.getPrevSibling();
        }
        // A null previous sibling means the caret element is the first child, and no filters are
        // offered.
        if (prevElement != null && prevElement.getNode().getElementType() == TwigTokenTypes.FILTER) {
          addBuildInFilterLookups(result);
        }
      }
    }
  }

  private static void addTagNameLookups(@NotNull final CompletionResultSet result) {
    for (IElementType tagType : TwigElementTypes.TAGS.getTypes()) {
      // Element types in `TAGS` that are not `TwigTag` are skipped, since only tag types carry a
      // tag name.
      if (tagType instanceof TwigTag) {
        result.addElement(LookupElementBuilder.create(((TwigTag)tagType).getTagName()));
      }
    }
  }

  private static void addBuildInFilterLookups(@NotNull final CompletionResultSet result) {
    for (String filter : BUILT_IN_FILTERS) {
      result.addElement(LookupElementBuilder.create(filter));
    }
  }
}
