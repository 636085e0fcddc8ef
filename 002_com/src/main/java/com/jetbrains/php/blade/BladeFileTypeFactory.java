/*
 * Registers the Blade file type with the IDE so files whose names end in its default extension
 * open as Blade files.
 */
package com.jetbrains.php.blade;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.model.fileTypes.FileNameMatcherFactory;

public class BladeFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    // The pattern is built from the type's own default extension, so changing that extension
    // changes which files match.
    consumer.consume(
      BladeFileType.INSTANCE,
      FileNameMatcherFactory.getInstance().createMatcher("*." + BladeFileType.INSTANCE.getDefaultExtension())
    );
  }
}
