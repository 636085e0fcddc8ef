// Stand-in for the host's PropertiesComponent: named values kept per project; a value equal to its default is not kept.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Collections;

public class PropertiesComponent {
  private static final Map<Project, PropertiesComponent> ourInstances = new WeakHashMap<>();
  /**
   * Values are held in memory only; the host's class persists them with the application or project
   * settings.
   */
  private final Map<String, String> myValues = new ConcurrentHashMap<>();

  private static final PropertiesComponent ourApplicationInstance = new PropertiesComponent();

  /** The values kept for the application. */
  public static @NotNull PropertiesComponent getInstance() {
    return ourApplicationInstance;
  }

  public static synchronized @NotNull PropertiesComponent getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PropertiesComponent());
  }

  public @Nullable String getValue(@NotNull String name) {
    return myValues.get(name);
  }

  public void setValue(@NotNull String name, @Nullable String value) {
    if (value == null) myValues.remove(name);
    else myValues.put(name, value);
  }

  /** false is the default, so it is not kept. */
  public void setValue(@NotNull String name, boolean value) {
    setValue(name, value, false);
  }

  public boolean isValueSet(@NotNull String name) {
    return myValues.containsKey(name);
  }

  public void setValue(@NotNull String name, boolean value, boolean defaultValue) {
    setValue(name, value == defaultValue ? null : String.valueOf(value));
  }
}
