/*
 * Makes single Twig tokens for field and method names. Each public method embeds the name in a
 * small print block. createToken parses that text as an in-memory Twig file, walks the whole tree,
 * and returns the last token of the requested type, failing if there is none.
 */
package com.jetbrains.twig.elements;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.twig.TwigFileType;
import com.jetbrains.twig.TwigTokenTypes;

import org.jetbrains.annotations.NotNull;

/**
 * Builds single tokens by parsing a small template and taking the last token of the wanted type.
 */
public final class TwigElementFactory {
  private TwigElementFactory() {
  }

  @NotNull
  public static PsiElement createFieldIdentifier(@NotNull Project project, @NotNull String name) {
    // `a` is the first IDENTIFIER, so the last one is the given name.
    return createToken(project, "{{ a." + name + " }}", TwigTokenTypes.IDENTIFIER);
  }

  @NotNull
  public static PsiElement createFieldNameText(@NotNull Project project, @NotNull String name) {
    // Between the quotes the name is lexed as STRING_TEXT, the token this call asks for.
    return createToken(project, "{{ a['" + name + "'] }}", TwigTokenTypes.STRING_TEXT);
  }

  @NotNull
  public static PsiElement createMethodIdentifier(@NotNull Project project, @NotNull String name) {
    return createToken(project, "{{ a." + name + "() }}", TwigTokenTypes.IDENTIFIER);
  }

  @NotNull
  private static PsiElement createToken(@NotNull Project project, @NotNull String text, @NotNull IElementType type) {
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText("dummy.twig", TwigFileType.INSTANCE, text);
    // A one-slot array lets the lambda store a match. The walk always continues, so each later
    // match overwrites the earlier one and the last one wins.
    PsiElement[] found = {null};
    PsiTreeUtil.processElements(file, e -> {
      if (e.getNode() != null && e.getNode().getElementType() == type) found[0] = e;
      return true;
    });
    if (found[0] == null) {
      throw new IncorrectOperationException("Cannot create " + type + " from: " + text);
    }
    return found[0];
  }
}
