/*
 * Moves the chosen functions into a new class as an IDE refactoring, in two phases driven by
 * BaseRefactoringProcessor. findUsages collects every reference to each function.
 * performRefactoring rewrites each call into a static call on the class, builds the class file
 * from getClassText, adds it to the target directory and deletes the functions. Calls are
 * rewritten before the class text is read. A call from one moved function to another therefore
 * reaches the new class already pointing at it.
 */
package com.jetbrains.php.refactoring.extractClass;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.usageView.UsageInfo;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.refactoring.PhpFileCreationInfo;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the chosen functions into a new class as public static methods: points every call at the class
 * ("\Ns\Cls::f(...)"), writes the class file and deletes the functions.
 */
public class PhpExtractFunctionsToClassProcessor extends BaseRefactoringProcessor {
  /**
   * The functions to move, in the order their methods appear in the class text.
   */
  private final List<PhpFunctionInfo> myFunctionInfos;
  private final String myClassName;
  /**
   * An empty namespace puts the class in the global namespace, with no namespace line and no
   * namespace in the call prefix.
   */
  private final String myNamespace;
  private final PhpFileCreationInfo myFileCreationInfo;

  public PhpExtractFunctionsToClassProcessor(@NotNull Project project, @NotNull List<PhpFunctionInfo> functionInfos, @NotNull String className,
                                             @NotNull String namespace, @NotNull PhpFileCreationInfo fileCreationInfo) {
    super(project);
    myFunctionInfos = functionInfos;
    myClassName = className;
    myNamespace = namespace;
    myFileCreationInfo = fileCreationInfo;
  }

  @Override
  protected @NotNull String getCommandName() {
    return PhpBundle.message("refactoring.extract.class.extract.to.class");
  }

  /** The calls of the moved functions. */
  @Override
  protected UsageInfo @NotNull [] findUsages() {
    List<UsageInfo> usages = new ArrayList<>();
    for (PhpFunctionInfo info : myFunctionInfos) {
      for (PsiReference reference : ReferencesSearch.search(info.getFunction()).findAll()) {
        usages.add(new UsageInfo(reference.getElement()));
      }
    }
    return usages.toArray(new UsageInfo[0]);
  }

  @Override
  protected void performRefactoring(UsageInfo @NotNull [] usages) {
    // For example, namespace "App\Util" and class "Strings" give "\App\Util\Strings::", and an
    // empty namespace gives "\Strings::".
    String classReference = "\\" + (myNamespace.isEmpty() ? "" : myNamespace + "\\") + myClassName + "::";
    for (UsageInfo usage : usages) {
      // Only function calls with a name node are rewritten, and other usages are left unchanged.
      if (usage.getElement() instanceof FunctionReference call && call.getNameNode() != null) {
        // the call from its name on, without a namespace before the name
        String callText = call.getText().substring(call.getNameNode().getStartOffset() - call.getTextRange().getStartOffset());
        call.replace(PhpPsiElementFactory.createMethodReference(myProject, classReference + callText));
      }
    }
    // The text is built only now, after the calls were replaced, so the bodies copied into the
    // class already hold the rewritten calls.
    PsiFile file = PsiFileFactory.getInstance(myProject).createFileFromText(myFileCreationInfo.getFileName(), PhpFileType.INSTANCE, getClassText(), 0, true);
    if (file == null) return;
    myFileCreationInfo.getDirectory().add(file);
    // The functions are deleted last, because getClassText reads each function's text and the
    // calls inside them had to be rewritten first.
    for (PhpFunctionInfo info : myFunctionInfos) {
      info.getFunction().delete();
    }
  }

  /** The new file: the namespace, when there is one, and the class with each function as a public static method. */
  public @NotNull String getClassText() {
    StringBuilder text = new StringBuilder("<?php\n\n");
    if (!myNamespace.isEmpty()) {
      text.append("namespace ").append(myNamespace).append(";\n\n");
    }
    text.append("class ").append(myClassName).append("\n{\n");
    for (int i = 0; i < myFunctionInfos.size(); i++) {
      // Adds a blank line between consecutive methods but none before the first.
      if (i > 0) text.append("\n");
      Function function = myFunctionInfos.get(i).getFunction();
      // The limit -1 keeps trailing empty pieces, so blank lines survive; each non-empty line
      // gains four spaces on top of its own indentation, and empty lines stay unindented.
      for (String line : ("public static " + function.getText()).split("\n", -1)) {
        text.append(line.isEmpty() ? "" : "    " + line).append("\n");
      }
    }
    return text.append("}\n").toString();
  }
}
