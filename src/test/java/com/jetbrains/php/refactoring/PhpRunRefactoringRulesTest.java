/*
 * Checks two PHP refactoring pieces on PSI proxies: the renamer that renames a class's file along
 * with the class, and the template context that decides whether a position counts as PHP. The psi
 * helper that builds the proxies is public and is reused by the introduce tests.
 */
package com.jetbrains.php.refactoring;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.refactoring.rename.automaticRenamers.ClassContainingFileRenamerFactory.ClassContainingFileRenamer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

public class PhpRunRefactoringRulesTest {
  /** A PSI element of the given interface answering the given methods; other defaults run as written. */
  @SuppressWarnings("unchecked")
  public static <T> T psi(Class<T> type, Map<String, Object> answers) {
    InvocationHandler handler = (proxy, method, args) -> {
      // Answers take precedence over everything else, including hashCode and equals.
      if (answers.containsKey(method.getName())) return answers.get(method.getName());
      if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
      // Identity hashCode and equals let proxies be compared and used as keys in maps and sets; a
      // null answer cannot be unboxed to the primitive these methods return.
      if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
      if (method.getName().equals("equals")) return proxy == args[0];
      return null;
    };
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
  }

  @Test
  void renamingClassRenamesItsFileKeepingExtension() {
    PhpFile file = psi(PhpFile.class, Map.of("getName", "Foo.php"));
    ClassContainingFileRenamer renamer = new ClassContainingFileRenamer(psi(PhpClass.class, Map.of("getName", "Foo", "getContainingFile", file)), "Bar");
    // Foo.php becomes Bar.php: only the base name matching the class changes, and the .php
    // extension stays.
    assertEquals("Bar.php", renamer.getNewName(file));
    assertTrue(renamer.isSelectedByDefault());
  }

  @Test
  void fileNamedOtherwiseOrNotPhpIsNotRenamed() {
    PhpFile other = psi(PhpFile.class, Map.of("getName", "Helpers.php"));
    // Helpers.php does not match the class name Foo, so no new name is given.
    assertNull(new ClassContainingFileRenamer(psi(PhpClass.class, Map.of("getName", "Foo", "getContainingFile", other)), "Bar").getNewName(other));
    PsiFile plain = psi(PsiFile.class, Map.of("getName", "Foo.txt"));
    // A plain PsiFile, not a PhpFile, gives the renamer no elements at all.
    assertTrue(new ClassContainingFileRenamer(psi(PhpClass.class, Map.of("getName", "Foo", "getContainingFile", plain)), "Bar").getElements().isEmpty());
  }

  @Test
  void templateContextIsPhpByTheLeafParentsLanguage() {
    PhpTemplateContextType context = new PhpTemplateContextType();
    PsiElement phpParent = psi(PsiElement.class, Map.of("getLanguage", PhpLanguage.INSTANCE));
    PsiElement leaf = psi(PsiElement.class, Map.of("getParent", phpParent));
    // The decision comes from the language of the leaf's parent at the offset, not from the leaf
    // itself.
    assertTrue(context.isInContext(psi(PsiFile.class, Map.of("findElementAt", leaf)), 3));
    PsiElement otherLeaf = psi(PsiElement.class, Map.of("getParent", psi(PsiElement.class, Map.of())));
    assertFalse(context.isInContext(psi(PsiFile.class, Map.of("findElementAt", otherLeaf)), 3));
    // This file answers null from findElementAt, and no element at the offset means no PHP
    // context.
    assertFalse(context.isInContext(psi(PsiFile.class, Map.of()), 3));
  }
}
