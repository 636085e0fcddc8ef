// Stand-in for the host's ConfigurationTypeUtil: the stand-in has no registry of configuration types, so none is found.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

public final class ConfigurationTypeUtil {
  public static <T extends ConfigurationType> T findConfigurationType(@NotNull Class<T> configurationTypeClass) {
    return null;
  }
}
