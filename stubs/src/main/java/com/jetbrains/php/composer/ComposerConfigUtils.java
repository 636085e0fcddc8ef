// Stand-in for the host's ComposerConfigUtils.
package com.jetbrains.php.composer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.openapi.util.Pair;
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

  /** Whether the top object of the file has the key [section]; false for a file that does not parse. */
  public static boolean containsSection(@NotNull VirtualFile file, @NotNull String section) {
    try {
      JsonElement root = parseJson(file);
      return root != null && root.isJsonObject() && root.getAsJsonObject().has(section);
    }
    catch (IOException | RuntimeException e) {
      return false;
    }
  }

  /** The vendor and bin directories the file's "config" names, Composer's defaults where it names none; null for a file that does not parse. */
  public static @Nullable Pair<String, String> getVendorAndBinDirs(@NotNull VirtualFile configFile) {
    try {
      JsonElement root = parseJson(configFile);
      if (root == null || !root.isJsonObject()) return null;
      JsonObject config = root.getAsJsonObject().has("config") && root.getAsJsonObject().get("config").isJsonObject()
                          ? root.getAsJsonObject().getAsJsonObject("config") : new JsonObject();
      String vendor = config.has("vendor-dir") ? config.get("vendor-dir").getAsString() : "vendor";
      return Pair.create(vendor, config.has("bin-dir") ? config.get("bin-dir").getAsString() : vendor + "/bin");
    }
    catch (IOException | RuntimeException e) {
      return null;
    }
  }
}
