// Stand-in for the host's PhpTestFrameworkSettingsManager: the test-framework configurations of a project, one a framework and interpreter.
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhpTestFrameworkSettingsManager {
  /**
   * Instances live in this static weak map keyed by project, not as a project service as in the
   * host.
   */
  private static final Map<Project, PhpTestFrameworkSettingsManager> ourInstances = new WeakHashMap<>();
  private final List<PhpTestFrameworkConfiguration> myConfigurations = new CopyOnWriteArrayList<>();

  public static synchronized @NotNull PhpTestFrameworkSettingsManager getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PhpTestFrameworkSettingsManager());
  }

  public @NotNull List<PhpTestFrameworkConfiguration> getAllConfigurations() {
    return List.copyOf(myConfigurations);
  }

  public @Nullable PhpTestFrameworkConfiguration getConfigByInterpreter(@NotNull PhpTestFrameworkType type, @Nullable PhpInterpreter interpreter,
                                                                       @Nullable VirtualFile baseFile) {
    String interpreterId = interpreter == null ? null : interpreter.getId();
    for (PhpTestFrameworkConfiguration configuration : myConfigurations) {
      if (configuration.getFrameworkType() == type && Objects.equals(configuration.getInterpreterId(), interpreterId)) return configuration;
    }
    return null;
  }

  public synchronized @NotNull PhpTestFrameworkConfiguration getOrCreateByInterpreter(@NotNull PhpTestFrameworkType type, @Nullable PhpInterpreter interpreter,
                                                                                     @Nullable VirtualFile baseFile) {
    PhpTestFrameworkConfiguration configuration = getConfigByInterpreter(type, interpreter, baseFile);
    if (configuration == null) {
      configuration = new PhpTestFrameworkConfiguration(type, interpreter == null ? null : interpreter.getId());
      myConfigurations.add(configuration);
    }
    return configuration;
  }

  public @Nullable PhpTestFrameworkConfiguration getOrCreateByInterpreter(@NotNull PhpTestFrameworkType type, @NotNull PhpInterpreter interpreter,
                                                                         @Nullable VirtualFile baseFile, boolean create) {
    return create ? getOrCreateByInterpreter(type, interpreter, baseFile) : getConfigByInterpreter(type, interpreter, baseFile);
  }
}
