// Stand-in for the PHP plug-in's PhpIndex: nothing is indexed in the stand-in, so no class is found.
package com.jetbrains.php;

import com.intellij.openapi.project.Project;
import com.intellij.util.Processor;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.jetbrains.annotations.NotNull;

public class PhpIndex {
  public static @NotNull PhpIndex getInstance(@NotNull Project project) {
    return new PhpIndex();
  }

  public boolean processAllSubclasses(@NotNull String fqn, @NotNull Processor<? super PhpClass> processor) {
    return true;
  }
}
