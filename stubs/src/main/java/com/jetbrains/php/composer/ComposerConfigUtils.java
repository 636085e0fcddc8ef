// Stand-in for the host's ComposerConfigUtils.
package com.jetbrains.php.composer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ComposerConfigUtils {
  /** The file's JSON; an empty file gives null. */
  public static @Nullable JsonElement parseJson(@NotNull VirtualFile file) throws IOException {
    String text = Files.readString(Path.of(file.getPath()));
    return text.isBlank() ? null : JsonParser.parseString(text);
  }
}
