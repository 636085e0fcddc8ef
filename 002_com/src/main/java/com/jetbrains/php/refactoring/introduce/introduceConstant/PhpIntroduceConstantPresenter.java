package com.jetbrains.php.refactoring.introduce.introduceConstant;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.psi.elements.Constant;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the introduce-constant choices are checked against.
 */
public final class PhpIntroduceConstantPresenter {
  private PhpIntroduceConstantPresenter() {
  }

  /**
   * The constants a new one must not clash with: the class's own constants in a class scope, else the constants
   * the file declares.
   */
  public static @NotNull Collection<? extends PhpNamedElement> collectConstDeclarations(@NotNull PhpIntroduceContext context) {
    PsiElement scope = context.getScope();
    List<PhpNamedElement> result = new ArrayList<>();
    if (scope instanceof PhpClass phpClass) {
      // Only the class's own fields count, and of those only constants; inherited constants are
      // not collected.
      for (Field field : phpClass.getOwnFields()) {
        if (field.isConstant()) result.add(field);
      }
    }
    else {
      // Searches the whole subtree at every depth, not just the direct children.
      result.addAll(PsiTreeUtil.findChildrenOfType(scope, Constant.class));
    }
    return result;
  }
}
