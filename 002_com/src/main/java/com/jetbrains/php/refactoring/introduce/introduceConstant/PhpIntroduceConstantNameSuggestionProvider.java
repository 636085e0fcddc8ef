/*
 * Supplies only the join step. The base provider splits the expression into lower-case words,
 * drops an accessor prefix and numbers clashing names.
 */
package com.jetbrains.php.refactoring.introduce.introduceConstant;

import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceNameSuggestionProvider;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Constant names in upper case with underscores ("FOO_BAR"), other than the constants of the scope.
 */
public class PhpIntroduceConstantNameSuggestionProvider extends PhpIntroduceNameSuggestionProvider {
  public PhpIntroduceConstantNameSuggestionProvider(@NotNull PhpIntroduceContext context, @NotNull Set<String> declaredNames) {
    super(context, declaredNames);
  }

  @Override
  protected @NotNull String join(@NotNull List<String> words) {
    // Words [user, name] give "USER_NAME", and a single word [id] gives "ID".
    return String.join("_", words).toUpperCase(Locale.ROOT);
  }
}
