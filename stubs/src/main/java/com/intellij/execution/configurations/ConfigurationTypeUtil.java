// Stand-in for the host's ConfigurationTypeUtil: one shared instance of each configuration type, made on first request.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigurationTypeUtil {
  private static final Map<Class<?>, ConfigurationType> ourTypes = new ConcurrentHashMap<>();

  public static <T extends ConfigurationType> T findConfigurationType(@NotNull Class<T> configurationTypeClass) {
    // Made by reflection here; the platform looks up registered extensions.
    return configurationTypeClass.cast(ourTypes.computeIfAbsent(configurationTypeClass, c -> {
      try {
        return (ConfigurationType)c.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }));
  }
}
