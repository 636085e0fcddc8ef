/*
 * Auto-imports a PHP class reference at the caret. When the caret's parent element is a parameter,
 * a new expression, an extends list or an implements list, the importer takes the first direct
 * child class reference that resolves to no class globally. It hands that reference to an import
 * action. The action gets candidate classes from the add-use quick fix. It imports a single
 * candidate at once, or shows a popup of several candidates listed by fully qualified name and
 * imports the one the user picks.
 */
package com.jetbrains.php.codeInsight;

import com.intellij.codeInsight.daemon.ReferenceImporter;
import com.intellij.codeInsight.hint.QuestionAction;
import com.intellij.codeInsight.navigation.NavigationUtil;
import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.inspections.PhpAddUseQuickFix;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhpReferenceImporter implements ReferenceImporter {
  public boolean autoImportReferenceAtCursor(@NotNull Editor editor, @NotNull PsiFile file) {
    // Both must hold, a PhpFile instance and the PHP language; any other file is declined with
    // false.
    if (!(file instanceof PhpFile && file.getLanguage() == PhpLanguage.INSTANCE)) {
      return false;
    }

    int offset = editor.getCaretModel().getOffset();
    PsiElement currElement =  file.findElementAt(offset);
    if ( currElement != null) {
      PsiElement parentElement = currElement.getParent();
      // With no parent, parentType is null, which matches none of the four types below, so the
      // method returns false.
      IElementType parentType = parentElement != null ? parentElement.getNode().getElementType():null;
      if ( parentType == PhpStubElementTypes.PARAMETER ||
           parentType == PhpElementTypes.NEW_EXPRESSION ||
           parentType  == PhpElementTypes.EXTENDS_LIST ||
           parentType  == PhpElementTypes.IMPLEMENTS_LIST ) {

        // Only direct children of the parent are scanned, and only the first unresolved class
        // reference is used. True is returned once the action has run, even if it found no
        // candidates.
        for(PsiElement p = parentElement.getFirstChild(); p != null; p = p.getNextSibling()) {
          if (p instanceof ClassReference && ((ClassReference)p).resolveGlobal(false).size() == 0) {
            new PhpAddImportAction(file.getProject(), editor, (ClassReference)p).execute();
            return true;
          }
        }
      }
    }

    return false;
  }

  private static class PhpAddImportAction extends PhpAddUseQuickFix implements QuestionAction {
    private  Project myProject;
    private ClassReference myClassReference;
    private Editor myEditor;

    public PhpAddImportAction(Project project, Editor editor, ClassReference classReference) {
      this.myProject = project;
      this.myClassReference = classReference;
      this.myEditor = editor;
    }

    private void doImport(PhpClass cls) {
      // PSI edits need a write action; finishing in finally releases the token even if addClassUse
      // throws.
      AccessToken aToken = WriteAction.start();
      try {
        addClassUse(myClassReference, cls, myProject);
      }
      finally {
        aToken.finish();
      }
    }

    public boolean execute() {
      List<PhpClass> variants = getCandidates(myProject, myClassReference);
      // With no candidates nothing is shown and the import is declined.
      if (variants.size() == 0) {
        return false;
      }
      if (variants.size() == 1) {
        doImport(variants.get(0));
      }
      else {
        PsiElementProcessor<PhpClass> processor = new PsiElementProcessor<PhpClass>() {
          @Override
          public boolean execute(@NotNull final PhpClass element) {
            // Wraps the import in a command, which the platform needs for undoable document edits;
            // the anonymous class name serves as the command name.
            CommandProcessor.getInstance().executeCommand(myProject, new Runnable() {
              public void run() {
                doImport(element);
              }
            }, getClass().getName(), this);
            // Returning false stops the processor after the one chosen class.
            return false;
          }
        };

        PhpClass[] elements = new PhpClass[variants.size()];
        variants.toArray(elements);
        NavigationUtil.getPsiElementPopup(elements,  new PhpClassRenderer(), "Choose class to use", processor)
          .showInBestPositionFor(myEditor);
      }
      // True here means either the single import is done or the popup is showing; with a popup,
      // the import happens later, on selection.
      return true;
    }
  }

  private static class PhpClassRenderer extends PsiElementListCellRenderer {
    public String getElementText(PsiElement element) {
      String fqn = ((PhpClass)element).getFQN();
      // getFQN may be null, so "?" is shown in its place.
      return fqn != null ? fqn : "?";
    }

    protected String getContainerText(PsiElement element, final String name) {
      // Rows show no container text and use zero icon flags.
      return "";
    }

    protected int getIconFlags() {
      return 0;
    }
  }

}
