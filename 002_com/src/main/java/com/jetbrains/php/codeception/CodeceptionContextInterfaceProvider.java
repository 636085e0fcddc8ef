/*
 * Provides the library class \Codeception\Actor as the context interface for step definitions, and
 * builds new step classes around it. getContextInterface and isApplicable share one cached
 * library-class lookup stored under KEY. generateContent writes the class text with short names.
 * tuneGeneratedContent then works on the created file: it adds use imports for those names,
 * removes the placeholder doc comment and reformats the file, so it is meant to run after the file
 * is made from that text.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.util.CachedValue;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.behat.ContextInterfaceProvider;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.refactoring.PhpAliasImporter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeceptionContextInterfaceProvider implements ContextInterfaceProvider {
  public static final String CODECEPTION_ACTOR = "\\Codeception\\Actor";
  public static final String ACCEPTANCE_TESTER = "AcceptanceTester";
  public static final String SUPPORT = "_support";
  public static final String INCOMPLETE_TEST_ERROR = "IncompleteTestError";
  /**
   * Cache key for the library-class lookup, so repeated calls reuse the cached result.
   */
  private static final @NotNull Key<CachedValue<Collection<PhpClass>>> KEY = Key.create("php.codeception.actor");

  @Override
  public @Nullable PhpClass getContextInterface(@NotNull Project project) {
    final Collection<PhpClass> newContextInterfaces =
      PhpIndex.getInstance(project).getLibClassesCached(CODECEPTION_ACTOR, KEY);
    // When more than one library class matches, the first one in iteration order is returned.
    return newContextInterfaces.isEmpty() ? null : newContextInterfaces.iterator().next();
  }

  @Override
  public boolean isApplicable(@NotNull Project project) {
    final Collection<PhpClass> newContextInterfaces =
      PhpIndex.getInstance(project).getLibClassesCached(CODECEPTION_ACTOR, KEY);
    return !newContextInterfaces.isEmpty();
  }

  @Override
  public int getWeight() {
    return 1;
  }

  @Override
  public @NotNull String getDefaultStepFileName() {
    return ACCEPTANCE_TESTER;
  }

  @Override
  public @NotNull String getStepDefinitionDirName() {
    return SUPPORT;
  }

  @Override
  public @NotNull String getDummyStepException() {
    return INCOMPLETE_TEST_ERROR;
  }

  @Override
  public @NotNull String generateContent(@NotNull Project project, @NotNull String contextClassName) {
    final StringBuilder contentBuilder = new StringBuilder();
    // The placeholder doc comment is deleted again in tuneGeneratedContent.
    contentBuilder.append("/** empty */\n");
    // Only short names are written here, because tuneGeneratedContent adds the matching use
    // statements. For "MyTester" this gives "class MyTester extends Actor {".
    contentBuilder.append("class ").append(contextClassName).append(" extends ").append(PhpLangUtil.toShortName(CODECEPTION_ACTOR)).append(" {\n ");
    final Collection<PhpClass> actions = PhpIndex.getInstance(project).getTraitsByName("AcceptanceTesterActions");
    if (!actions.isEmpty()) {
      // Only the first indexed trait named AcceptanceTesterActions is used; when none is indexed,
      // the class body stays empty.
      contentBuilder.append("use ").append(PhpLangUtil.toShortName(ContainerUtil.getFirstItem(actions).getFQN())).append(";");
    }
    contentBuilder.append("\n}");
    return contentBuilder.toString();
  }

  @Override
  public void tuneGeneratedContent(@NotNull Project project, @NotNull PsiFile newFile) {
    if (newFile instanceof PhpFile) {
      // This import matches the short name Actor written by generateContent.
      PhpAliasImporter.insertUseStatement(CODECEPTION_ACTOR, (PhpFile)newFile);
      final Collection<PhpClass> actions = PhpIndex.getInstance(project).getTraitsByName("AcceptanceTesterActions");
      if (!actions.isEmpty()) {
        PhpAliasImporter.insertUseStatement(ContainerUtil.getFirstItem(actions).getFQN(), (PhpFile)newFile);
      }
      final Collection<PhpClass> classes = PhpPsiUtil.findAllClasses((PhpFile)newFile);
      // The generated text declares exactly one class, which the assertion expects here.
      assert classes.size() == 1;
      final PhpDocComment comment = classes.iterator().next().getDocComment();
      if (comment != null) {
        comment.delete();
      }
    }
    // Pending postponed formatting is flushed first, so the full reformat works on the current
    // text of the file.
    PostprocessReformattingAspect.getInstance(project).doPostponedFormatting(newFile.getViewProvider());
    CodeStyleManager.getInstance(project).reformat(newFile);
  }
}
