// Stand-in for the host's LoadTextUtil: a file's text in UTF-8.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class LoadTextUtil {
  public static @NotNull CharSequence loadText(@NotNull VirtualFile file) {
    try (InputStream stream = file.getInputStream()) {
      // Always UTF-8, unlike IntelliJ, which uses the file's own charset.
      return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
