// Stand-in for the host's PhpDfaDelegateBasedTypeState: a type fact about a variable.
package com.jetbrains.php.codeInsight.typeInference;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDfaDelegateBasedTypeState {
  /** The variable is an instance of the named class. */
  public static final class PhpInstanceofTypeState extends PhpDfaDelegateBasedTypeState {
    private PhpInstanceofTypeState() {
    }

    public static @Nullable PhpInstanceofTypeState createInstance(@NotNull Project project, @Nullable String classFqn, boolean global) {
      return classFqn == null ? null : new PhpInstanceofTypeState();
    }
  }
}
