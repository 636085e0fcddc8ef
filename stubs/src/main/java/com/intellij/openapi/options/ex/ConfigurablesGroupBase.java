// Stand-in for the host's ConfigurablesGroupBase: a settings group whose pages come from an extension point.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.options.ConfigurableEP;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class ConfigurablesGroupBase implements com.intellij.openapi.options.ConfigurableGroup {
  private final ExtensionPointName<? extends ConfigurableEP> myExtensionPointName;

  protected ConfigurablesGroupBase(@NotNull ComponentManager componentManager, @NotNull ExtensionPointName<? extends ConfigurableEP> name,
                                   boolean loadComponents) {
    myExtensionPointName = name;
  }

  public @NotNull List<? extends ConfigurableEP> getConfigurableEPs() {
    return myExtensionPointName.getExtensionList();
  }

  protected abstract ConfigurableFilter getConfigurableFilter();
}
