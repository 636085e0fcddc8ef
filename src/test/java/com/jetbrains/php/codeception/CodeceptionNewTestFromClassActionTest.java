/*
 * Runs the registered new-test-from-class actions on a PHP class file and checks where each
 * generated test is written and which namespace it gets. The actions get the project and the file
 * from the event's data lookup, which perform supplies by data-key name. A Codeception action
 * writes nothing until a configuration exists. After that, unit tests go to tests/unit and Cest
 * tests to tests/functional. The PhpSpec action writes under spec/, following the class namespace.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.phpspec.PhpSpecSettingsManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionNewTestFromClassActionTest {
  @TempDir Path dir;

  /**
   * The action is found by id in the ActionManager, so each id must match a registered action; any
   * data key other than project and file answers null.
   */
  private void perform(ProjectImpl project, String actionId, VirtualFile file) throws Exception {
    AnAction action = ActionManager.getInstance().getAction(actionId);
    action.actionPerformed(new AnActionEvent(id -> id.equals(CommonDataKeys.PROJECT.getName()) ? project
                                                   : id.equals(CommonDataKeys.VIRTUAL_FILE.getName()) ? file : null,
                                             new Presentation(null, null, null)));
  }

  @Test
  void newTestsOfAClassGoToTheConfiguredSuiteOrSpecFolderWithTheirNamespace() throws Exception {
    String base = dir.toString().replace('\\', '/');
    Files.createDirectories(dir.resolve("src"));
    Files.writeString(dir.resolve("src/Cart.php"), "<?php\nnamespace App;\n\nclass Cart {}\n");
    VirtualFile cart = LocalFileSystem.getInstance().refreshAndFindFileByPath(base + "/src/Cart.php");
    ProjectImpl project = new ProjectImpl("new-test", base);
    project.registerService(CodeceptionSettingsManager.class.getName(), CodeceptionSettingsManager.class.getName());
    // Both managers are registered so that getInstance below finds one for the project.
    project.registerService(PhpSpecSettingsManager.class.getName(), PhpSpecSettingsManager.class.getName());

    perform(project, "CodeceptionNewUnitTestFromClass", cart);
    // With no configuration saved, the action does not create a tests folder.
    assertFalse(Files.exists(dir.resolve("tests")), "no tests folder is configured yet");

    // A configuration rooted at base/tests with the namespace Tests and a unit suite namespace of
    // Tests\\Unit.
    CodeceptionSettingsManager.Configuration configuration = new CodeceptionSettingsManager.Configuration(base + "/tests");
    configuration.setNamespace("Tests");
    configuration.setSuiteNamespace("unit", "Tests\\Unit");
    CodeceptionSettingsManager.getInstance(project).updateConfigurations(List.of(configuration));
    perform(project, "CodeceptionNewUnitTestFromClass", cart);
    // The whole file is compared: an opening tag, the suite namespace and an empty class named
    // after the source class plus Test.
    assertEquals("<?php\n\nnamespace Tests\\Unit;\n\nclass CartTest\n{\n}\n", Files.readString(dir.resolve("tests/unit/CartTest.php")));
    // a suite with no namespace of its own takes the configuration's
    perform(project, "CodeceptionNewCestTestFromClass", cart);
    assertTrue(Files.readString(dir.resolve("tests/functional/CartCest.php")).contains("namespace Tests;\n\nclass CartCest"));

    // A spec suite rooted at the project folder; the class App\\Cart then gives
    // spec/App/CartSpec.php in the namespace spec\\App.
    PhpSpecSettingsManager.PhpSpecSuiteConfiguration suite = new PhpSpecSettingsManager.PhpSpecSuiteConfiguration(base);
    PhpSpecSettingsManager.getInstance(project).updateSuites(List.of(suite));
    perform(project, "PhpSpecNewSpecFromClass", cart);
    assertTrue(Files.readString(dir.resolve("spec/App/CartSpec.php")).contains("namespace spec\\App;\n\nclass CartSpec"));
  }
}
