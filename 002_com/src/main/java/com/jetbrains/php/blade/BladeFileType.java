/*
 * Describes the Blade template file type: a text type with a two-part default extension and no
 * icon of its own, used through the single shared INSTANCE.
 */
package com.jetbrains.php.blade;

import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

/**
 * Laravel Blade templates: PHP files named "*.blade.php".
 */
public final class BladeFileType implements FileType {
  public static final BladeFileType INSTANCE = new BladeFileType();

  private BladeFileType() {
  }

  @Override
  public @NotNull String getName() {
    return "Blade";
  }

  @Override
  public @NotNull String getDescription() {
    return "Blade template";
  }

  @Override
  public @NotNull String getDefaultExtension() {
    // Given without a leading dot and spanning two parts, as in view.blade.php.
    return "blade.php";
  }

  @Override
  public @Nullable Icon getIcon() {
    return null;
  }

  @Override
  public boolean isBinary() {
    return false;
  }
}
