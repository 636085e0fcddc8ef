/*
 * Resolves framework-specific PHP symbols when Zend Framework support is switched on for the
 * project. Inside Zend view or layout scripts, the variable $this resolves to the Zend_View class
 * found through the PhpIndex. resolveVars and resolveMembers first check the project's
 * ZendFrameworkMetaData flag and return an empty set when support is off; suggestMembers reuses
 * resolveMembers.
 */
package com.jetbrains.php.lang.psi.resolve;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.frameworks.ZendFrameworkMetaData;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.MemberReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.impl.VariableImpl;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Provides basic methods to resolve/suggest class member and variables of well-known PHP frameworks
 */
public class ResolveExtended {
  /**
   * Holds only static helpers and is never instantiated.
   */
  private ResolveExtended() {
  }

  public static Collection<? extends PhpNamedElement> resolveVars(VariableImpl variable) {
    if (!ZendFrameworkMetaData.getInstance(variable.getProject()).isZendFrameworkEnabled()) return Collections.emptySet();

    // Only the variable named this is handled, with PhpLangUtil deciding name equality; every
    // other variable falls through to the empty set.
    if (PhpLangUtil.equalsVariableNames("this", variable.getName())) {
      // The path check uses the virtual file of the original element's containing file; a file
      // with no virtual file fails isViewScript.
      VirtualFile file = variable.getOriginalElement().getContainingFile().getVirtualFile();
      if (isViewScript(file)) {
        String className = "Zend_View";
        PhpClass phpClass = PhpIndex.getInstance(variable.getProject()).getClassByName(className);

        // If Zend_View is not in the index, the result is an empty set rather than null.
        if (phpClass != null) {
          return Collections.singleton(phpClass);
        }
      }
    }

    return Collections.emptySet();
  }

  public static Set<PhpNamedElement> resolveMembers(MemberReference reference) {
    if (!ZendFrameworkMetaData.getInstance(reference.getProject()).isZendFrameworkEnabled()) return Collections.emptySet();

    Set<PhpNamedElement> set = new THashSet<PhpNamedElement>();

    return set;
  }

  private static boolean isViewScript(VirtualFile file) {
      // Matches a substring anywhere in the path, so
      // /proj/application/views/scripts/index/index.phtml qualifies and a null file never does.
      return file != null && (file.getPath().contains("application/views/scripts") || file.getPath().contains("application/layouts/scripts"));
  }

  public static Collection<? extends PhpNamedElement> suggestMembers(MemberReference reference) {
    return resolveMembers(reference);
  }
}
