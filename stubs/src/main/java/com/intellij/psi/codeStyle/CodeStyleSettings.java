// Stand-in for the host's CodeStyleSettings: custom settings of each kind, made on first request.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;

public class CodeStyleSettings extends CommonCodeStyleSettings {
  private static final CodeStyleSettings ourDefaults = new CodeStyleSettings();

  public static CodeStyleSettings getDefaults() {
    return ourDefaults;
  }

  private final Map<Class<?>, Object> myCustomSettings = new ConcurrentHashMap<>();

  private final Map<String, CommonCodeStyleSettings> myCommonSettings = new ConcurrentHashMap<>();

  public @NotNull CommonCodeStyleSettings getCommonSettings(@NotNull Language language) {
    return myCommonSettings.computeIfAbsent(language.getID(), id -> new CommonCodeStyleSettings());
  }

  /** The indent of every file type: four columns. */
  public int getIndentSize(FileType fileType) {
    // Fixed here, ignoring the file type; the platform reads INDENT_SIZE from that file type's
    // indent options.
    return 4;
  }

  public <T> @NotNull T getCustomSettings(@NotNull Class<T> aClass) {
    return aClass.cast(myCustomSettings.computeIfAbsent(aClass, c -> {
      try {
        return c.getConstructor(CodeStyleSettings.class).newInstance(this);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create " + c.getName(), e);
      }
    }));
  }
  public boolean AUTODETECT_INDENTS = true;

  private final IndentOptions myIndentOptions = new IndentOptions();

  private final Map<String, IndentOptions> myFileTypeIndentOptions = new ConcurrentHashMap<>();

  private int myDefaultRightMargin = 120;

  private List<Integer> myDefaultSoftMargins = List.of();

  public @NotNull IndentOptions getIndentOptions() {
    return myIndentOptions;
  }

  public @NotNull IndentOptions getIndentOptions(@NotNull FileType fileType) {
    return myFileTypeIndentOptions.computeIfAbsent(fileType.getName(), name -> new IndentOptions());
  }

  public int getDefaultRightMargin() {
    return myDefaultRightMargin;
  }

  public void setDefaultRightMargin(int rightMargin) {
    myDefaultRightMargin = rightMargin;
  }

  public @NotNull List<Integer> getDefaultSoftMargins() {
    return myDefaultSoftMargins;
  }

  public void setDefaultSoftMargins(@NotNull List<Integer> softMargins) {
    myDefaultSoftMargins = List.copyOf(softMargins);
  }

  /** Equal when every option holds the same value; options never asked for hold their defaults. */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CodeStyleSettings other) || !super.equals(o) || !myIndentOptions.equals(other.myIndentOptions) ||
        myDefaultRightMargin != other.myDefaultRightMargin || !myDefaultSoftMargins.equals(other.myDefaultSoftMargins)) {
      return false;
    }
    java.util.Set<String> fileTypes = new java.util.HashSet<>(myFileTypeIndentOptions.keySet());
    fileTypes.addAll(other.myFileTypeIndentOptions.keySet());
    for (String fileType : fileTypes) {
      if (!myFileTypeIndentOptions.getOrDefault(fileType, new IndentOptions()).equals(other.myFileTypeIndentOptions.getOrDefault(fileType, new IndentOptions()))) return false;
    }
    java.util.Set<String> languages = new java.util.HashSet<>(myCommonSettings.keySet());
    languages.addAll(other.myCommonSettings.keySet());
    for (String language : languages) {
      if (!myCommonSettings.getOrDefault(language, new CommonCodeStyleSettings()).equals(other.myCommonSettings.getOrDefault(language, new CommonCodeStyleSettings()))) return false;
    }
    java.util.Set<Class<?>> customClasses = new java.util.HashSet<>(myCustomSettings.keySet());
    customClasses.addAll(other.myCustomSettings.keySet());
    for (Class<?> customClass : customClasses) {
      if (!getCustomSettings(customClass).equals(other.getCustomSettings(customClass))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return myDefaultRightMargin;
  }
}
