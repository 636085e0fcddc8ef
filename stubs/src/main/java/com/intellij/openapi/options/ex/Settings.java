// Stand-in for the host's Settings: the open settings dialog, found through a component's data context.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.util.ActionCallback;

public abstract class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");

  public abstract Configurable find(String id);

  public final ActionCallback select(Configurable configurable) {
    return select(configurable, "");
  }

  public abstract ActionCallback select(Configurable configurable, String option);
}
