// Stand-in for the host's PhpLanguageLevel: the PHP versions a project can target.
package com.jetbrains.php.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum PhpLanguageLevel {
  PHP540("5.4"), PHP550("5.5"), PHP560("5.6"), PHP700("7.0"), PHP710("7.1"), PHP720("7.2"), PHP730("7.3"), PHP740("7.4"),
  PHP800("8.0"), PHP810("8.1"), PHP820("8.2"), PHP830("8.3"), PHP840("8.4");

  public static final PhpLanguageLevel DEFAULT = PHP840;

  private final String myVersion;

  PhpLanguageLevel(String version) {
    myVersion = version;
  }

  public boolean hasFeature(@NotNull PhpLanguageFeature feature) {
    return compareTo(feature.getSince()) >= 0;
  }

  public @NotNull String getPresentableName() {
    return myVersion;
  }

  /** The level the project's PHP settings name. */
  public static @NotNull PhpLanguageLevel current(@NotNull com.intellij.openapi.project.Project project) {
    return PhpProjectConfigurationFacade.getInstance(project).getLanguageLevel();
  }

  /** The level of a "major.minor" version, null for one not listed. */
  public static @Nullable PhpLanguageLevel parse(@Nullable String version) {
    for (PhpLanguageLevel level : values()) {
      if (level.myVersion.equals(version)) return level;
    }
    return null;
  }
}
