/*
 * Declares an extension point through which plugins return substitutions for internal fragments of
 * a PHP injection. The point is registered under a fixed id, and each implementation receives the
 * project, an origin node, a fragment triple and a language.
 */
package com.jetbrains.php.injection;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Trinity;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface PhpInjectionInternalFragmentSubstProvider {

  ExtensionPointName<PhpInjectionInternalFragmentSubstProvider> EP_NAME = ExtensionPointName.create(
    "com.jetbrains.php.injectionInternalFragmentSubstProvider");

  /**
   * Takes one triple of two strings and a text range for the given language, and returns the
   * replacement triples the provider computes for it.
   */
  Collection<Trinity<String, String, TextRange>> getInternalFramgentsSubstitutions(@NotNull Project project, ASTNode myOrigin, Trinity<String, String, TextRange> info, Language language);
}
