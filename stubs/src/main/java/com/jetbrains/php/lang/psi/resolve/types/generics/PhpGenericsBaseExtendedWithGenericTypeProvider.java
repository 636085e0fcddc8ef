// Stand-in for the host's PhpGenericsBaseExtendedWithGenericTypeProvider: no templates are read here.
package com.jetbrains.php.lang.psi.resolve.types.generics;

import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class PhpGenericsBaseExtendedWithGenericTypeProvider {
  public static @NotNull List<String> getTemplateNames() {
    return List.of("@template", "@psalm-template", "@phpstan-template");
  }

  public static @NotNull List<String> getTemplates(@NotNull PhpNamedElement element) {
    // Always empty here; the plug-in reads template tags.
    return Collections.emptyList();
  }
}
