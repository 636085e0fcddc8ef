// Stand-in for the host's PropertiesComponent: named values of a project, kept in memory.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PropertiesComponent {
  private static final Map<Project, PropertiesComponent> ourInstances = Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<String, String> myValues = new ConcurrentHashMap<>();

  public static PropertiesComponent getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PropertiesComponent());
  }

  public @Nullable String getValue(@NotNull String name) {
    return myValues.get(name);
  }

  public void setValue(@NotNull String name, @Nullable String value) {
    if (value == null) myValues.remove(name);
    else myValues.put(name, value);
  }
}
