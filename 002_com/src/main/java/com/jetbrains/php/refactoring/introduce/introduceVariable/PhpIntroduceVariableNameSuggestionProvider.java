/*
 * Suggests variable names for the introduce-variable refactoring. The constructor reduces the
 * given declarations to their names for the base provider. join spells each word list in camel
 * case through the static helper, which the field provider also calls.
 */
package com.jetbrains.php.refactoring.introduce.introduceVariable;

import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceNameSuggestionProvider;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

/**
 * Variable names in camel case ("fooBar"), other than the variables already declared around the expression.
 */
public class PhpIntroduceVariableNameSuggestionProvider extends PhpIntroduceNameSuggestionProvider {
  public PhpIntroduceVariableNameSuggestionProvider(@NotNull PhpIntroduceContext context, @NotNull Collection<? extends PhpNamedElement> declarations) {
    super(context, ContainerUtil.map2Set(declarations, PhpNamedElement::getName));
  }

  @Override
  protected @NotNull String join(@NotNull List<String> words) {
    return camelCase(words);
  }

  public static @NotNull String camelCase(@NotNull List<String> words) {
    // The first word is kept as given and each later word gets an upper-cased first letter, e.g.
    // ["user", "name", "id"] gives "userNameId". An empty list, or an empty word after the first,
    // throws.
    StringBuilder name = new StringBuilder(words.get(0));
    for (String word : words.subList(1, words.size())) {
      name.append(Character.toUpperCase(word.charAt(0))).append(word, 1, word.length());
    }
    return name.toString();
  }
}
