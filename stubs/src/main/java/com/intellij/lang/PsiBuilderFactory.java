// Stand-in for the host's PsiBuilderFactory.
package com.intellij.lang;

import org.jetbrains.annotations.Nullable;

import com.intellij.openapi.project.Project;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import org.jetbrains.annotations.NotNull;

public class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  public static PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  /** No language's lexer runs under a chameleon here, so no builder is made. */
  public @Nullable PsiBuilder createBuilder(@NotNull Project project, @NotNull ASTNode chameleon, @Nullable Lexer lexer,
                                            @NotNull Language lang, @NotNull CharSequence seq) {
    // The platform's factory never returns null here; callers that need a builder for a chameleon
    // get none in this stub.
    return null;
  }

  public @NotNull PsiBuilder createBuilder(@NotNull ParserDefinition parserDefinition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    return new PsiBuilderImpl(parserDefinition, lexer, text);
  }
}
