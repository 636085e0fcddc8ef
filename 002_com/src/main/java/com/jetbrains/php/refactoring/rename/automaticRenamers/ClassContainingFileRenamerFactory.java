/*
 * Offers to rename the file that holds a PHP class whenever that class is renamed. The factory
 * applies to any PhpClass, and its enabled state is read from and written to the shared
 * RENAME_CONTAINING_FILE setting. The nested renamer picks the class's containing file and
 * compares its name without the extension against the old class name. On rename it keeps the
 * file's current extension.
 */
package com.jetbrains.php.refactoring.rename.automaticRenamers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.refactoring.rename.naming.AutomaticRenamer;
import com.intellij.refactoring.rename.naming.AutomaticRenamerFactory;
import com.intellij.usageView.UsageInfo;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.refactoring.PhpNameUtil;
import com.jetbrains.php.refactoring.PhpRefactoringSettings;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;

public class ClassContainingFileRenamerFactory implements AutomaticRenamerFactory {

  @Override
  public AutomaticRenamer createRenamer(PsiElement element, String newName, Collection<UsageInfo> usages) {
    // The cast relies on isApplicable having accepted the element as a PhpClass.
    return new ClassContainingFileRenamer((PhpClass) element, newName);
  }

  @Override
  public boolean isApplicable(PsiElement element) {
    return element instanceof PhpClass;
  }

  @Override
  public String getOptionName() {
    return PhpBundle.message("refactoring.rename.automatic.renamer.containing.file.name");
  }

  @Override
  public boolean isEnabled() {
    return PhpRefactoringSettings.getInstance().RENAME_CONTAINING_FILE;
  }

  @Override
  public void setEnabled(boolean b) {
    PhpRefactoringSettings.getInstance().RENAME_CONTAINING_FILE = b;
  }

  public static class ClassContainingFileRenamer extends AutomaticRenamer {

    public ClassContainingFileRenamer(PhpClass clazz, String newName) {
      PsiFile file = clazz.getContainingFile();
      // A containing file that is not a PhpFile leaves myElements empty, so the renamer proposes
      // nothing for it.
      if (!(file instanceof PhpFile)) return;
      myElements.add(file);
      // Suggestions map the old class name to the new one, and nameToCanonicalName below lets the
      // file name be matched without its extension.
      suggestAllNames(clazz.getName(), newName);
    }

    @Override
    public String entityName() {
      return PhpBundle.message("refactoring.rename.automatic.renamer.containing.file.entity.name");
    }

    @Override
    public String getDialogTitle() {
      return PhpBundle.message("refactoring.rename.automatic.renamer.containing.file.dialog.title");
    }

    @Override
    public String getDialogDescription() {
      return PhpBundle.message("refactoring.rename.automatic.renamer.containing.file.dialog.description");
    }

    @Override
    protected String nameToCanonicalName(@NonNls String name, PsiNamedElement element) {
      return PhpNameUtil.getNameWithoutExtension(name);
    }

    @Override
    public boolean isSelectedByDefault() {
      return true;
    }

    @Override
    public void setRename(PsiNamedElement element, String newClassName) {
      String oldFileName = element.getName();
      assert oldFileName != null;
      // The extension comes from the current file name and not from the new class name, so the
      // file keeps its type after the rename.
      String newFileName = PhpNameUtil.getFullFileName(newClassName, PhpNameUtil.getExtension(oldFileName));
      super.setRename(element, newFileName);
    }
  }
}
