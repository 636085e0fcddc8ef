package com.jetbrains.php.joomla.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.injection.PhpInjectionUtil.InjectionResult;
import com.jetbrains.php.injection.PhpInjectionUtil.PhpInjectionInfo;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JoomlaFragmentSplittingTest {
  private static final Language SQL = Language.findLanguageByID("SQL") != null ? Language.findLanguageByID("SQL") : new Language("SQL") {};

  private static List<String> split(String literal, boolean enabled) {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(enabled, "", "jos_"));
    PsiElement host = new PsiElement() {
      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public String getText() {
        return literal;
      }
    };
    // The literal's quotes stay outside the injected range.
    PhpInjectionInfo info = new PhpInjectionInfo("(", ")", host, new TextRange(1, literal.length() - 1));
    InjectionResult result = new JDatabaseQueryInjector().patchInjectionResult(new InjectionResult(true, List.of(info), false, SQL));
    return result.getInjectionInfos().stream()
      .map(i -> i.getPrefix() + "[" + i.getRange().substring(literal) + "]" + i.getSuffix()).toList();
  }

  @Test
  void eachTablePrefixPlaceholderSplitsTheFragmentAndReadsAsTheProjectPrefix() {
    assertEquals(List.of("([SELECT * FROM ]jos_", "[users u JOIN ]jos_", "[groups g])"),
                 split("'SELECT * FROM #__users u JOIN #__groups g'", true));
  }

  @Test
  void aQueryWithoutPlaceholderKeepsItsFragmentWhole() {
    assertEquals(List.of("([SELECT 1])"), split("'SELECT 1'", true));
  }

  @Test
  void disabledSupportLeavesPlaceholdersAlone() {
    assertEquals(List.of("([SELECT * FROM #__users])"), split("'SELECT * FROM #__users'", false));
  }
}
