package com.jetbrains.php.phpunit;

import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpUnitUtil {
  /**
   * Both the namespaced TestCase and the old underscored one, each as an FQN with a leading
   * backslash.
   */
  private static final Set<String> TEST_CASE_FQNS = Set.of("\\PHPUnit\\Framework\\TestCase", "\\PHPUnit_Framework_TestCase");

  private PhpUnitUtil() {
  }

  /** The class a file is for: the first it defines at its top level, null for a file with none. */
  public static @Nullable PhpClass findClass(@Nullable PhpFile file) {
    // Null for a null file or a file with no top-level class.
    return ContainerUtil.getFirstItem(getAllPhpClassesInFile(file));
  }

  /**
   * A PHPUnit test: a class extending PHPUnit's TestCase (namespaced or the old underscored one); with [checkName] its
   * name also ends with "Test", as PHPUnit's naming convention has it.
   */
  public static boolean isTestClass(@NotNull PhpClass clazz, boolean checkName) {
    // The name check comes first and is cheap, so the superclass chain is walked only when needed.
    if (checkName && !clazz.getName().endsWith("Test")) return false;
    // The whole chain is walked, so indirect subclasses count too. The class itself is not
    // checked, so TestCase alone is no test.
    for (PhpClass superClass = clazz.getSuperClass(); superClass != null; superClass = superClass.getSuperClass()) {
      if (TEST_CASE_FQNS.contains(superClass.getFQN())) return true;
    }
    return false;
  }

  /**
   * The classes a file defines at its top level (in any of its namespaces), in file order.
   */
  public static @NotNull Collection<PhpClass> getAllPhpClassesInFile(@Nullable PhpFile file) {
    List<PhpClass> classes = new ArrayList<>();
    if (file == null) return classes;
    for (PhpNamedElement element : file.getTopLevelDefs().values()) {
      // Functions, constants and other top-level definitions are skipped.
      if (element instanceof PhpClass phpClass) classes.add(phpClass);
    }
    return classes;
  }
}
