package com.jetbrains.php.refactoring.introduce;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceIntroduceFacade;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/**
 * An introduce refactoring run on the expression at the caret: the new element is inserted with the facade's
 * settings, the expression (and, if asked, every equal one in the scope) is replaced by a reference to it, and the
 * facade then starts the in-place rename.
 */
public abstract class PhpIntroduceHandler<S extends PhpIntroduceSettings> implements RefactoringActionHandler {
  protected abstract @NotNull String getTitle();

  /** The class or function the new name is declared in; null when there is none for the expression. */
  protected abstract @Nullable PsiElement findScope(@NotNull PsiElement expression, @NotNull PsiElement context);

  protected abstract @NotNull PhpInplaceIntroduceFacade<S> createFacade(@NotNull PhpIntroduceContext context);

  /** Inserts the new element and replaces the occurrences; returns what the facade's in-place rename starts from. */
  protected abstract @Nullable PsiElement introduce(@NotNull PhpIntroduceContext context, @NotNull S settings);

  @Override
  public void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file, @NotNull DataContext dataContext) {
    PhpIntroduceContext context = createContext(project, editor, file);
    if (context == null) {
      // No expression at the caret, or no scope for it: nothing is changed.
      CommonRefactoringUtil.showErrorHint(project, editor, PhpBundle.message("refactoring.introduce.selection.error"), getTitle(), null);
      return;
    }
    PhpInplaceIntroduceFacade<S> facade = createFacade(context);
    // Settings are read before the write action starts.
    S settings = facade.getSettings(true);
    // The tree is changed only inside the write action; the in-place rename starts after it ends.
    PsiElement introduced = WriteAction.compute(() -> introduce(context, settings));
    // A null result skips the in-place rename.
    if (introduced != null) {
      facade.performInplaceIntroduce(introduced, settings);
    }
  }

  /** The innermost expression at the caret (the selection's start when there is one) with its scope. */
  public @Nullable PhpIntroduceContext createContext(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
    int offset = editor.getSelectionModel().hasSelection() ? editor.getSelectionModel().getSelectionStart() : editor.getCaretModel().getOffset();
    PhpExpression expression = PsiTreeUtil.getParentOfType(file.findElementAt(offset), PhpExpression.class, false);
    if (expression == null) return null;
    PsiElement context = PsiTreeUtil.getParentOfType(expression, Function.class);
    // Top-level code takes the whole file as its context.
    if (context == null) context = file;
    PsiElement scope = findScope(expression, context);
    if (scope == null) return null;
    PsiElement logical = PhpPsiUtil.unparenthesize(expression);
    return new PhpIntroduceContext(project, editor, file, expression, logical, logical, scope, context,
                                   expression.getParent() instanceof Statement statement && statement.getFirstChild() == expression);
  }

  /** The selected expression, or with replaceAll every expression of the scope with its class and text, in file order. */
  protected static @NotNull List<PsiElement> findOccurrences(@NotNull PhpIntroduceContext context, boolean replaceAll) {
    PsiElement source = context.getPhysicalElement();
    List<PsiElement> occurrences = new ArrayList<>();
    if (replaceAll) {
      // Matches need the same PSI class and the exact same text, so "$a+1" and "$a + 1" differ.
      for (PsiElement candidate : PsiTreeUtil.findChildrenOfType(context.getScope(), source.getClass())) {
        if (candidate.getText().equals(source.getText())) occurrences.add(candidate);
      }
    }
    // The selected expression is always among the occurrences, even without replaceAll.
    if (!occurrences.contains(source)) occurrences.add(source);
    // File order, so the first entry is the earliest one; findAnchor starts from it.
    occurrences.sort(Comparator.comparingInt(PsiElement::getTextOffset));
    return occurrences;
  }

  /** Replaces each occurrence by a new reference. */
  protected static void replaceOccurrences(@NotNull List<PsiElement> occurrences, @NotNull Supplier<? extends PsiElement> reference) {
    for (PsiElement occurrence : occurrences) {
      // The supplier is called once per occurrence, since one PSI element cannot stand in two
      // places.
      occurrence.replace(reference.get());
    }
  }

  /**
   * The statement the first occurrence stands in, or the one around it that holds all the occurrences or stands in the
   * block that does: new statements go before it.
   */
  protected static @Nullable Statement findAnchor(@NotNull List<PsiElement> occurrences) {
    // Not strict, so an occurrence that is itself a statement is its own start.
    Statement anchor = PsiTreeUtil.getParentOfType(occurrences.get(0), Statement.class, false);
    while (anchor != null) {
      // Inside a block the whole block is tested. Occurrences in two statements of one block stop
      // the search at the first statement, and the new statement goes before it.
      PsiElement holder = anchor.getParent() instanceof GroupStatement ? anchor.getParent() : anchor;
      if (occurrences.stream().allMatch(o -> PsiTreeUtil.isAncestor(holder, o, false))) break;
      // Null when no enclosing statement holds all the occurrences.
      anchor = PsiTreeUtil.getParentOfType(anchor, Statement.class, true);
    }
    return anchor;
  }

  /**
   * Adds the statement before the anchor (an elseif's before its if); an anchor that is a control statement's body without
   * braces is braced first.
   */
  protected static @NotNull PsiElement addBeforeAnchor(@NotNull Statement statement, @NotNull Statement anchor) {
    // Nothing can stand between an if and its elseif, so the statement goes before the whole if.
    if (PhpPsiUtil.isOfType(anchor, PhpElementTypes.ELSE_IF)) anchor = (Statement)anchor.getParent();
    // A braceless body such as "echo $x;" in "if ($c) echo $x;" gets braces first, so the new
    // statement can sit beside it.
    if (PhpPsiUtil.isOfType(anchor.getParent(), PhpElementTypes.IF, PhpElementTypes.ELSE_IF, PhpElementTypes.ELSE, PhpElementTypes.WHILE,
                            PhpElementTypes.DO_WHILE, PhpElementTypes.FOR, PhpElementTypes.FOREACH)) {
      // the anchor itself moves into the block, so the occurrences in it stay in the tree
      ASTNode anchorNode = anchor.getNode();
      PsiElement block = anchor.replace(PhpPsiElementFactory.createStatement(anchor.getProject(), "{ ; }"));
      // The placeholder ";" in the new braces is swapped for the original anchor node.
      block.getNode().replaceChild(PsiTreeUtil.getChildOfType(block, Statement.class).getNode(), anchorNode);
    }
    // After bracing, the anchor's parent is the new block, so the statement lands inside the
    // braces.
    return anchor.getParent().addBefore(statement, anchor);
  }

  protected static @NotNull String valueText(@NotNull PhpIntroduceContext context) {
    PsiElement value = context.getInitializeValue();
    return value != null ? value.getText() : "null";
  }

  /** Adds the member right after the class's opening brace. */
  protected static @NotNull PsiElement addToClassBody(@NotNull PhpClass phpClass, @NotNull PsiElement member) {
    // Right after "{", so the new member comes first in the class body.
    return phpClass.addAfter(member, PhpPsiUtil.getChildOfType(phpClass, PhpTokenTypes.chLBRACE));
  }
}
