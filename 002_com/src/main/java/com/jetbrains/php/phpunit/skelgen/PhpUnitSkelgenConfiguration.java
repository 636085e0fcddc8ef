/*
 * Holds the skeleton generator's settings as a project service whose State bean the platform
 * persists in php.xml under the name PhpUnitSkelgen. getState hands out the live object, so the
 * settings page changes it in place. The path setters store empty text as null, so a path set
 * through them is either null or non-empty.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The settings of PHPUnit's skeleton generator: whether it is used, the directory of its script
 * and the bootstrap file it loads.
 */
@State(name = "PhpUnitSkelgen", storages = @Storage("php.xml"))
public class PhpUnitSkelgenConfiguration implements PersistentStateComponent<PhpUnitSkelgenConfiguration.State> {
  /**
   * Starts with both flags false and both paths null until loadState replaces it.
   */
  private State myState = new State();

  public static PhpUnitSkelgenConfiguration getInstance(@NotNull Project project) {
    return project.getService(PhpUnitSkelgenConfiguration.class);
  }

  @Override
  public @NotNull State getState() {
    return myState;
  }

  @Override
  public void loadState(@NotNull State state) {
    // Replaces the object rather than copying into it, so a State fetched before loading is no
    // longer the one persisted.
    myState = state;
  }

  public static class State {
    private boolean myUseSkeletonGenerator;
    private @Nullable String myPathToPhpUnitSkelgen;
    private boolean myUseBootstrapFile;
    private @Nullable String myBootstrapFilePath;

    public boolean isUseSkeletonGenerator() {
      return myUseSkeletonGenerator;
    }

    public void setUseSkeletonGenerator(boolean useSkeletonGenerator) {
      myUseSkeletonGenerator = useSkeletonGenerator;
    }

    public @Nullable String getPathToPhpUnitSkelgen() {
      return myPathToPhpUnitSkelgen;
    }

    public void setPathToPhpUnitSkelgen(@Nullable String pathToPhpUnitSkelgen) {
      myPathToPhpUnitSkelgen = StringUtil.nullize(pathToPhpUnitSkelgen);
    }

    public boolean isUseBootstrapFile() {
      return myUseBootstrapFile;
    }

    public void setUseBootstrapFile(boolean useBootstrapFile) {
      myUseBootstrapFile = useBootstrapFile;
    }

    public @Nullable String getBootstrapFilePath() {
      return myBootstrapFilePath;
    }

    public void setBootstrapFilePath(@Nullable String bootstrapFilePath) {
      myBootstrapFilePath = StringUtil.nullize(bootstrapFilePath);
    }
  }
}
