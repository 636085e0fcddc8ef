/*
 * Checks the extract-functions-to-class refactoring at four levels: the text of the generated
 * class, the validation of the target file, the dialog's OK action, and the rewriting of a call
 * between two moved functions. The last two tests register the PHP parser and write the new class
 * file into a temporary directory. They then read that file back from disk.
 */
package com.jetbrains.php.refactoring.extractClass;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.usageView.UsageInfo;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.parser.PhpParserDefinition;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.refactoring.PhpFileCreationInfo;
import com.jetbrains.php.refactoring.validation.PhpFilePathValidationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

class PhpExtractFunctionsToClassTest {
  private final Project project = new ProjectImpl("extract", null);

  @Test
  void processorWritesTheFunctionsAsStaticMethodsOfTheClass() throws PhpFilePathValidationException {
    // Here findFile answers null, so "Strings.php" counts as free and generateConfiguration does
    // not throw.
    PhpFileCreationInfo target = PhpFileCreationInfo.generateConfiguration(project, psi(PsiDirectory.class, Collections.singletonMap("findFile", null)), "Strings.php");
    List<PhpFunctionInfo> infos = List.of(
      new PhpFunctionInfo(psi(Function.class, Map.of("getText", "function upper($s) {\n  return strtoupper($s);\n}")), true),
      new PhpFunctionInfo(psi(Function.class, Map.of("getText", "function id($s) {}")), true));
    // Each source line is indented four more spaces, so "  return" becomes six spaces deep. One
    // blank line separates the methods, and the namespace line comes first because it is not
    // empty.
    assertEquals("""
                   <?php

                   namespace App\\Util;

                   class Strings
                   {
                       public static function upper($s) {
                         return strtoupper($s);
                       }

                       public static function id($s) {}
                   }
                   """, new PhpExtractFunctionsToClassProcessor(project, infos, "Strings", "App\\Util", target).getClassText());
  }

  @Test
  void targetFileMustBeFreeAndInADirectory() {
    // A directory whose findFile returns a file makes "A.php" already taken, and a null directory
    // is rejected too.
    PsiDirectory taken = psi(PsiDirectory.class, Map.of("findFile", psi(PsiFile.class, Map.of())));
    assertEquals("File 'A.php' already exists",
                 assertThrows(PhpFilePathValidationException.class, () -> PhpFileCreationInfo.generateConfiguration(project, taken, "A.php")).getMessage());
    assertThrows(PhpFilePathValidationException.class, () -> PhpFileCreationInfo.generateConfiguration(project, null, "A.php"));
  }

  @Test
  void okExtractsOnlyToAValidClassName(@TempDir Path dir) throws IOException {
    // The parser has to be registered so that the new class file can be built from text.
    LanguageParserDefinitions.INSTANCE.addExplicitExtension(PhpLanguage.INSTANCE, new PhpParserDefinition());
    PsiDirectory directory = psi(PsiDirectory.class, Map.of("getProject", project, "getVirtualFile", LocalFileSystem.getInstance().findFileByPath(dir.toString())));
    PsiFile file = psi(PsiFile.class, Map.of("getProject", project, "getParent", directory, "getContainingDirectory", directory));
    Map<String, Object> answers = new HashMap<>(Map.of("getProject", project, "getContainingFile", file, "getText", "function id($s) {}"));
    // Map.of rejects null values, so the null answer for delete is added to a HashMap instead.
    answers.put("delete", null); // the function leaves its file
    Function function = psi(Function.class, answers);
    // "1bad" starts with a digit, so OK leaves the dialog open. "Strings" closes it and writes
    // Strings.php into the temporary directory.
    PhpExtractFunctionsToClassDialog invalid = new PhpExtractFunctionsToClassDialog("1bad", "", function, List.of(new PhpFunctionInfo(function, true)));
    invalid.getOKAction().actionPerformed(null);
    assertFalse(invalid.isOK());
    PhpExtractFunctionsToClassDialog valid = new PhpExtractFunctionsToClassDialog("Strings", "", function, List.of(new PhpFunctionInfo(function, true)));
    valid.getOKAction().actionPerformed(null);
    assertTrue(valid.isOK());
    assertTrue(Files.readString(dir.resolve("Strings.php")).contains("public static function id($s) {}"));
  }

  @Test
  void callsBetweenMovedFunctionsPointAtTheClass(@TempDir Path dir) throws Exception {
    LanguageParserDefinitions.INSTANCE.addExplicitExtension(PhpLanguage.INSTANCE, new PhpParserDefinition());
    PsiFile source = PsiFileFactory.getInstance(project).createFileFromText("f.php", PhpFileType.INSTANCE, "<?php\nfunction a($s) { return b($s); }\nfunction b($s) { return $s; }\n");
    List<Function> functions = new ArrayList<>(PsiTreeUtil.findChildrenOfType(source, Function.class));
    // Finds the call b($s) inside a, which is then the only usage handed to the processor.
    FunctionReference call = PsiTreeUtil.findChildOfType(functions.get(0), FunctionReference.class);
    PsiDirectory directory = psi(PsiDirectory.class, Map.of("getProject", project, "getVirtualFile", LocalFileSystem.getInstance().findFileByPath(dir.toString())));
    PhpFileCreationInfo target = PhpFileCreationInfo.generateConfiguration(project, directory, "Strings.php");
    new PhpExtractFunctionsToClassProcessor(project, List.of(new PhpFunctionInfo(functions.get(0), true), new PhpFunctionInfo(functions.get(1), true)), "Strings", "", target)
      .performRefactoring(new UsageInfo[]{new UsageInfo(call)});
    assertTrue(Files.readString(dir.resolve("Strings.php")).contains("public static function a($s) { return \\Strings::b($s); }"));
  }
}
