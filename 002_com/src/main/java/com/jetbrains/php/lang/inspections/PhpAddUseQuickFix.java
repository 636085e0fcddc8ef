/*
 * Quick fix that adds a PHP use statement for a class name written without its namespace. applyFix
 * acts only on an identifier inside a ClassReference. getCandidates looks the short name up in
 * PhpIndex, narrowed by getImportOptions to interfaces, classes or both according to where the
 * reference stands. With no candidates the file is left as is, and a single candidate is inserted
 * at once. Several candidates are offered in a popup, and the final choice is inserted inside a
 * named command and a write action. addClassUse parses a throwaway use list and inserts it into
 * the statement groups of the enclosing namespace or file.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.command.undo.UndoUtil;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpAddUseQuickFix extends PhpQuickFixBase {

  /**
   * Shared instance; the fix holds no fields, so one object can serve every reported problem.
   */
  static final PhpAddUseQuickFix INSTANCE = new PhpAddUseQuickFix();

  public static final String NAME = "Add 'use' statement";

  @NotNull
  public String getName() {
    return NAME;
  }

  @NotNull
  public String getFamilyName() {
    return NAME;
  }

  /**
   * Selects which index lookups getCandidates runs, based on the syntactic parent of the
   * reference.
   */
  private enum Options {
    IMPORT_INTERFACES,
    IMPORT_CLASSES,
    IMPORT_BOTH
  }

  @Override
  public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    final PsiFile file = element.getContainingFile();
    if (element.getNode().getElementType() == PhpTokenTypes.IDENTIFIER) {
      final PsiElement parent = element.getParent();
      if (parent instanceof ClassReference) {
        List<PhpClass> candidates = getCandidates(project, (ClassReference)parent);
        // The popup is shown only when the file has an open editor; without one, a multi-candidate
        // case makes no change.
        if (candidates.size() > 1) {
          BaseListPopupStep<PhpClass> popupStep = new BaseListPopupStep<PhpClass>("Use", candidates) {
            @Override
            @NotNull
            public String getTextFor(PhpClass phpClass) {
              String fqn = phpClass.getFQN();
              // Classes without a FQN fall back to toString, so the list never shows a null label.
              return fqn != null ? fqn : phpClass.toString();
            }

            @Override
            public PopupStep onChosen(final PhpClass selectedValue, final boolean finalChoice) {
              // A null selection ends the popup without any edit.
              if (selectedValue == null) {
                return FINAL_CHOICE;
              }
              if (finalChoice) {
                // Pending document edits are committed first, so the PSI tree matches the text
                // before it is modified.
                PsiDocumentManager.getInstance(project).commitAllDocuments();
                CommandProcessor.getInstance().executeCommand(
                  project, new Runnable() {
                    public void run() {
                      ApplicationManager.getApplication().runWriteAction(
                        new Runnable() {
                          public void run() {
                            addClassUse(element, selectedValue, project);
                            // Registers the file with undo, so the inserted use list can be
                            // reverted as part of the named command.
                            UndoUtil.markPsiFileForUndo(file);
                          }
                        }
                      );

                    }
                  }, NAME, this
                );
              }
              // A non-final choice also ends the popup, without inserting anything.
              return FINAL_CHOICE;
            }
          };
          ListPopup popup = JBPopupFactory.getInstance().createListPopup(popupStep);
          Editor editor = getEditor(file);
          if (editor != null) {
            popup.showInBestPositionFor(editor);
          }
        }
        else if (candidates.size() == 1) {
          addClassUse(element, candidates.get(0), project);
        }
      }
    }
  }

  /**
   * Both lookups use the reference text as written, so Foo matches every interface and/or class
   * named Foo in any namespace. Interfaces are appended before classes.
   */
  public static List<PhpClass> getCandidates(Project project, ClassReference reference) {
    List<PhpClass> candidates = new ArrayList<PhpClass>();
    Options options = getImportOptions(reference);
    if (options == Options.IMPORT_INTERFACES || options == Options.IMPORT_BOTH) {
      candidates.addAll(PhpIndex.getInstance(project).getInterfacesByName(reference.getText()));
    }
    if (options == Options.IMPORT_CLASSES || options == Options.IMPORT_BOTH) {
      candidates.addAll(PhpIndex.getInstance(project).getClassesByName(reference.getText()));
    }
    return candidates;
  }

  @Nullable
  private static Editor getEditor(final PsiFile file) {
    Document doc = file.getViewProvider().getDocument();
    if (doc == null) {
      return null;
    }
    Editor[] editors = EditorFactory.getInstance().getEditors(doc);
    return editors.length == 0 ? null : editors[0];
  }

  protected static void addClassUse(PsiElement element, PhpClass selectedValue, Project project) {
    final String useFQN = selectedValue.getFQN();
    assert useFQN != null;
    // Drops one leading backslash so the imported name is written without it; for example,
    // \App\Model becomes App\Model.
    String cleanUseFQN = useFQN.startsWith("\\") ? useFQN.substring(1) : useFQN;
    // A complete dummy file with a namespace block is parsed so that the parser yields a real
    // USE_LIST node to insert.
    final PsiElement useListPsiElement =
      PhpPsiElementFactory.createFromText(project, PhpElementTypes.USE_LIST, "<?php\nnamespace Dummy {\n use " + cleanUseFQN + ";\n}");
    PsiElement namespace = element.getParent();
    // Climbs to the nearest namespace, or to the file itself when the reference lies outside any
    // namespace.
    while (namespace != null && !(namespace instanceof PhpNamespace) && !(namespace instanceof PhpFile)) {
      namespace = namespace.getParent();
    }
    PsiElement child = namespace == null ? null : namespace.getFirstChild();
    // Visits every direct child, so each GroupStatement found there receives the new use list.
    for (; child != null; child = child.getNextSibling()) {
      if (child instanceof GroupStatement) {
        GroupStatement groupStatement = (GroupStatement)child;
        PsiElement lastUseList = groupStatement.getFirstChild();
        assert lastUseList != null;
        // Stops at the first USE_LIST among the group's children.
        while (lastUseList != null && lastUseList.getNode().getElementType() != PhpElementTypes.USE_LIST) {
          lastUseList = lastUseList.getNextSibling();
        }
        // no use list found: anchor at the group's first child
        if (lastUseList == null) {
          lastUseList = groupStatement.getFirstChild();
        }
        IElementType elementType = lastUseList.getNode().getElementType();
        // After a brace, an opening tag or an existing use list, the new list goes after the
        // anchor; any other anchor means the group starts with code, and the list goes before it.
        // For namespace A { class B {} } the anchor is the brace, so the use statement lands right
        // after it.
        if (elementType == PhpTokenTypes.chLBRACE || elementType == PhpTokenTypes.PHP_OPENING_TAG ||
            elementType == PhpElementTypes.USE_LIST) {
          groupStatement.addAfter(useListPsiElement, lastUseList);
        } else {
          groupStatement.addBefore(useListPsiElement, lastUseList);
        }
      }
    }
  }

  /**
   * Foo in implements Foo yields interfaces only, and Foo in extends Foo or new Foo() yields
   * classes only. Any other parent, or no parent, yields both.
   */
  public static Options getImportOptions(ClassReference classReference) {
    final PsiElement target = classReference.getParent();
    IElementType targetType = target != null ? target.getNode().getElementType() : null;
    if (targetType == PhpElementTypes.IMPLEMENTS_LIST) {
      return Options.IMPORT_INTERFACES;
    } else if (targetType == PhpElementTypes.EXTENDS_LIST || targetType == PhpElementTypes.NEW_EXPRESSION){
      return Options.IMPORT_CLASSES;
    }
    return Options.IMPORT_BOTH;
  }
}
