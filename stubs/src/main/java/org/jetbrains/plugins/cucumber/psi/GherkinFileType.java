// Stand-in for the host's GherkinFileType: the Gherkin feature file type.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class GherkinFileType implements FileType {
  public static final GherkinFileType INSTANCE = new GherkinFileType();

  @Override
  public @NotNull String getName() {
    return "Cucumber";
  }

  @Override
  public @NotNull String getDefaultExtension() {
    return "feature";
  }
}
