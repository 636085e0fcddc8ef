// Stand-in for the host's FileTemplateManager: templates are read from fileTemplates/internal/<name>.ft on the class path.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileTemplateManager {
  /**
   * A new manager per call, unlike the IDE's single project service.
   */
  public static @NotNull FileTemplateManager getInstance(@NotNull Project project) {
    return new FileTemplateManager();
  }

  public static @NotNull FileTemplateManager getInstance() {
    return new FileTemplateManager();
  }

  /** The properties every template gets: the user name and today's date. */
  public @NotNull java.util.Properties getDefaultProperties() {
    // Only USER, DATE and YEAR, unlike the IDE's set, which adds TIME and more.
    java.util.Properties properties = new java.util.Properties();
    java.time.LocalDate today = java.time.LocalDate.now();
    properties.setProperty("USER", System.getProperty("user.name"));
    properties.setProperty("DATE", today.toString());
    properties.setProperty("YEAR", String.valueOf(today.getYear()));
    return properties;
  }

  public @NotNull FileTemplate getInternalTemplate(@NotNull String templateName) {
    String text;
    try (InputStream stream = FileTemplateManager.class.getResourceAsStream("/fileTemplates/internal/" + templateName + ".ft")) {
      if (stream == null) throw new IllegalStateException("No internal template " + templateName);
      text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new FileTemplate() {
      @Override
      public @NotNull String getName() {
        return templateName;
      }

      @Override
      public @NotNull String getText() {
        return text;
      }
    };
  }
}
