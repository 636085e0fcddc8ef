// Stand-in for the host's FileTemplate.
package com.intellij.ide.fileTemplates;

import org.jetbrains.annotations.NotNull;

public interface FileTemplate {
  @NotNull String getName();

  @NotNull String getText();

  /** The text with each ${NAME} replaced by the named property, where one is given. */
  default @NotNull String getText(@NotNull java.util.Properties properties) {
    String text = getText();
    // Plain replacement here; the host evaluates the template as Velocity.
    for (String name : properties.stringPropertyNames()) text = text.replace("${" + name + "}", properties.getProperty(name));
    return text;
  }

  default boolean isReformatCode() {
    return true;
  }
}
