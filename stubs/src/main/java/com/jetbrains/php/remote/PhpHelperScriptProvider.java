// Stand-in for the host's PhpHelperScriptProvider: helper PHP scripts a plug-in ships beside its classes, to copy to an interpreter.
package com.jetbrains.php.remote;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public abstract class PhpHelperScriptProvider {
  public abstract Collection<PhpHelpersScript> getHelperScripts();

  public static class PhpHelpersScript {
    public PhpHelpersScript(@NotNull String name, @NotNull Class<?> resourceOwner) {
    }
  }
}
