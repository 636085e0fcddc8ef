/*
 * Turns word lists into field-name suggestions. The constructor passes the context and the
 * declared names straight to the base provider. The join override reuses the variable provider's
 * static camel-case helper, so field and variable suggestions are spelled the same way.
 */
package com.jetbrains.php.refactoring.introduce.introduceField;

import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceNameSuggestionProvider;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableNameSuggestionProvider;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Set;

/**
 * Field names in camel case, other than the fields the class declares.
 */
public class PhpIntroduceFieldNameSuggestionProvider extends PhpIntroduceNameSuggestionProvider {
  public PhpIntroduceFieldNameSuggestionProvider(@NotNull PhpIntroduceContext context, @NotNull Set<String> declaredNames) {
    super(context, declaredNames);
  }

  @Override
  protected @NotNull String join(@NotNull List<String> words) {
    return PhpIntroduceVariableNameSuggestionProvider.camelCase(words);
  }
}
