/*
 * Tests three usage statistics collectors: the language level compared with the interpreter's
 * runtime version, the interpreter version itself, and extra file extensions mapped to PHP. The
 * first test starts with no interpreter. It then registers one globally, stores phpinfo 8.2.10
 * under its name for the project, and selects it, so both collectors see that version. The second
 * test associates php and module with the PHP file type and checks which of them is reported.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.PhpLanguageLevel;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.config.interpreters.PhpInterpretersPhpInfoCacheImpl;
import com.jetbrains.php.config.phpInfo.PhpInfo;
import com.jetbrains.php.lang.PhpFileType;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PhpUsagesCollectorsTest {
  @Test
  void languageLevelAgainstTheRuntime() throws Exception {
    ProjectImpl project = new ProjectImpl("stats", null);
    PhpProjectConfigurationFacade facade = PhpProjectConfigurationFacade.getInstance(project);
    PhpLanguageLevelRuntimeUsagesCollector collector = new PhpLanguageLevelRuntimeUsagesCollector();
    // With no interpreter, each collector reports a single not-installed usage with count 1.
    assertEquals(Set.of(new UsageDescriptor("Interpreter not installed", 1)), collector.getProjectUsages(project));
    assertEquals(Set.of(new UsageDescriptor("not installed", 1)), new PhpInterpreterVersionUsagesCollector().getProjectUsages(project));

    PhpInterpreter interpreter = new PhpInterpreter();
    interpreter.setName("stats-php");
    PhpInterpretersManager.getInstance().getInterpreters().add(interpreter);
    // phpinfo version 8.2.10 is stored under the interpreter's name for this project.
    PhpInterpretersPhpInfoCacheImpl.getInstance(project).putPhpInfo("stats-php", new PhpInfo("8.2.10"));
    facade.getProjectConfiguration().setInterpreterName("stats-php");
    facade.getProjectConfiguration().setLanguageLevel(PhpLanguageLevel.PHP820);
    // Level PHP820 and runtime 8.2.10 share 8.2, giving Both 8.2.
    assertEquals("Both 8.2", collector.getUsageName(project, facade));
    // The version collector reports 8.2, without the patch number 10.
    assertEquals(Set.of(new UsageDescriptor("8.2", 1)), new PhpInterpreterVersionUsagesCollector().getProjectUsages(project));
    facade.getProjectConfiguration().setLanguageLevel(PhpLanguageLevel.PHP740);
    // Level 7.4 against a runtime of 8.2 gives Different.
    assertEquals("Different", collector.getUsageName(project, facade));
  }

  @Test
  void onlyExtraPhpExtensionsAreReported() {
    FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, "php");
    FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, "module");
    // The argument is null, and usages come from the global file type associations.
    Set<UsageDescriptor> usages = new PhpFileTypeAssociationsUsagesCollector().getUsages(null);
    // The extra extension is reported as the pattern *.module with count 1.
    assertTrue(usages.contains(new UsageDescriptor("*.module", 1)));
    // The standard php extension is not reported.
    assertTrue(usages.stream().noneMatch(u -> u.getKey().equals("*.php")));
  }
}
