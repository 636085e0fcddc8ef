// Stand-in for the PHP plug-in's ComposerInstalledPackagesService: the packages of the project's vendor/composer/installed.json.
package com.jetbrains.php.composer.actions.update;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ComposerInstalledPackagesService {
  public record InstalledPackage(@NotNull String name, @NotNull String version) {
  }

  public interface ComposerUpdateListener {
    void packageRefreshed(@NotNull Project project);
  }

  public static @NotNull List<InstalledPackage> getAllInstalledPackages(@NotNull Project project) {
    if (project.getBasePath() == null) return List.of();
    Path installed = Path.of(project.getBasePath(), "vendor", "composer", "installed.json");
    List<InstalledPackage> result = new ArrayList<>();
    try {
      JsonElement root = JsonParser.parseString(Files.readString(installed));
      // Composer 2 writes {"packages": [...]}, Composer 1 the bare list.
      JsonElement packages = root.isJsonObject() ? root.getAsJsonObject().get("packages") : root;
      for (JsonElement element : packages.getAsJsonArray()) {
        result.add(new InstalledPackage(element.getAsJsonObject().get("name").getAsString(), element.getAsJsonObject().get("version").getAsString()));
      }
    }
    catch (IOException | RuntimeException e) {
      return List.of();
    }
    return result;
  }
}
