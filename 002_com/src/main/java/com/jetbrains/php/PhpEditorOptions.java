/*
 * Holds two PHP editor switches as one application-wide service kept in php.xml; both start off.
 */
package com.jetbrains.php;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

/**
 * Editor appearance options of PHP files, shared by all projects.
 */
@State(name = "PhpEditorOptions", storages = @Storage("php.xml"))
public class PhpEditorOptions implements PersistentStateComponent<PhpEditorOptions> {
  public boolean SHOW_CLASS_SEPARATORS = false;
  public boolean ALWAYS_ENABLE_PHP_BACKGROUND_HIGHLIGHTING = false;

  public static PhpEditorOptions getInstance() {
    return ApplicationManager.getApplication().getService(PhpEditorOptions.class);
  }

  @Override
  public PhpEditorOptions getState() {
    // The component is its own state, so the platform stores its public fields directly.
    return this;
  }

  @Override
  public void loadState(PhpEditorOptions state) {
    // A new field must be copied here as well, or its stored value is lost on load.
    SHOW_CLASS_SEPARATORS = state.SHOW_CLASS_SEPARATORS;
    ALWAYS_ENABLE_PHP_BACKGROUND_HIGHLIGHTING = state.ALWAYS_ENABLE_PHP_BACKGROUND_HIGHLIGHTING;
  }
}
