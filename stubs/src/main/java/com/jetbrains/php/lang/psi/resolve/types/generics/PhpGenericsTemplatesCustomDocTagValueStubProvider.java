// Stand-in for the host's PhpGenericsTemplatesCustomDocTagValueStubProvider: no template tags are read here.
package com.jetbrains.php.lang.psi.resolve.types.generics;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

public final class PhpGenericsTemplatesCustomDocTagValueStubProvider {
  public static @NotNull Stream<PsiElement> getTypeNamesPsi(@NotNull PhpDocComment comment, @NotNull Collection<String> tagNames) {
    // Always empty here, where the plug-in reads the named tags.
    return Stream.empty();
  }

  public static @NotNull List<String> getTemplateFQNs(@NotNull PsiElement reference, @NotNull Collection<String> templates,
                                                     @NotNull Function<PsiElement, PhpReference> toReference) {
    return Collections.emptyList();
  }
}
