package com.jetbrains.php.phpunit;

import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpUnitUtil {
  private PhpUnitUtil() {
  }

  /**
   * The classes a file defines at its top level (in any of its namespaces), in file order.
   */
  public static @NotNull Collection<PhpClass> getAllPhpClassesInFile(@Nullable PhpFile file) {
    List<PhpClass> classes = new ArrayList<>();
    if (file == null) return classes;
    for (PhpNamedElement element : file.getTopLevelDefs().values()) {
      if (element instanceof PhpClass phpClass) classes.add(phpClass);
    }
    return classes;
  }
}
