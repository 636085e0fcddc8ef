package com.jetbrains.php.framework;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Extension point through which plugins supply completion variants for framework command
 * parameters.
 */
public interface FrameworkParameterCompletionContributor {

  ExtensionPointName<FrameworkParameterCompletionContributor> EXTENSION_POINT =
    ExtensionPointName.create("com.jetbrains.php.framework.parameterCompletionContributor");

  /**
   * @param command the command the parameter belongs to.
   * @param parameter current parameter definition.
   * @param userInputForParameter text entered by the user for the parameter.
   * @return lookup elements offered when completion is triggered inside the parameter.
   */
  @NotNull
  Collection<LookupElement> getVariants(@NotNull FrameworkCommand command,
                                        @NotNull FrameworkCommand.Parameter parameter,
                                        @NotNull String userInputForParameter);
}
