// Stand-in for the host's PhpFileImpl: a PHP file parsed by the stand-in PHP parser.
package com.jetbrains.php.lang.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.ASTNode;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhpFileImpl extends PsiFileBase implements PhpFile {
  public PhpFileImpl(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, PhpLanguage.INSTANCE);
  }

  /** The classes and functions the file declares outside of other declarations, by their FQN. */
  @Override
  public @NotNull Map<String, PhpNamedElement> getTopLevelDefs() {
    Map<String, PhpNamedElement> result = new LinkedHashMap<>();
    for (PhpNamedElement element : PsiTreeUtil.findChildrenOfType(this, PhpNamedElement.class)) {
      if ((element instanceof PhpClass || element instanceof Function) && PsiTreeUtil.getParentOfType(element, PhpClass.class, Function.class) == null) {
        result.put(element.getFQN(), element);
      }
    }
    return result;
  }

  @Override
  public @NotNull com.intellij.openapi.fileTypes.FileType getFileType() {
    return com.jetbrains.php.lang.PhpFileType.INSTANCE;
  }

  /** All child nodes, tokens included, as a file gives them. */
  @Override
  public PsiElement @NotNull [] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) result.add(child.getPsi());
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public PhpPsiElement getFirstPsiChild() {
    return PhpPsiElementImpl.findNextPhpPsiElement(getFirstChild());
  }

  @Override
  public PhpPsiElement getNextPsiSibling() {
    return null;
  }

  @Override
  public PhpPsiElement getPrevPsiSibling() {
    return null;
  }
}
