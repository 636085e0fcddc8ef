// Stand-in for the host's Keymap: actions bound to shortcuts.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.Shortcut;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Keymap {
  private final Map<String, List<Shortcut>> myShortcuts = new ConcurrentHashMap<>();

  public Shortcut[] getShortcuts(String actionId) {
    return myShortcuts.getOrDefault(actionId, List.of()).toArray(new Shortcut[0]);
  }
}
