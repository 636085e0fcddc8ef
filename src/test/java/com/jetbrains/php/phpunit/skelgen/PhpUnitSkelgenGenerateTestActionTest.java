/*
 * Checks when the generate-test action shows itself: the skeleton generator must be switched on,
 * and the selected class must not descend from PHPUnit's TestCase. The generator is switched on
 * the way the host does it: the test finds the settings page plugin.xml registers under the
 * PHPUnit page, instantiates it through the project, ticks its first checkbox and applies. Classes
 * are dynamic proxies answering only name, superclass and containing file.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.idea.Main;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.phpunit.PhpUnitConfigurable;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import javax.swing.JCheckBox;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitSkelgenGenerateTestActionTest {
  /**
   * A single file proxy answering null to every call; every class proxy returns it as its
   * containing file.
   */
  private static final PhpFile FILE = (PhpFile)Proxy.newProxyInstance(PhpFile.class.getClassLoader(), new Class[]{PhpFile.class}, (p, m, a) -> null);

  private static PhpClass phpClass(String fqn, PhpClass superClass) {
    return (PhpClass)Proxy.newProxyInstance(PhpClass.class.getClassLoader(), new Class[]{PhpClass.class}, (p, m, a) -> switch (m.getName()) {
      case "getFQN" -> fqn;
      // The short name is the text after the last backslash, so \Acme\Foo gives Foo; with no
      // backslash lastIndexOf is -1 and the whole name is kept.
      case "getName" -> fqn.substring(fqn.lastIndexOf('\\') + 1);
      case "getSuperClass" -> superClass;
      case "getContainingFile" -> FILE;
      default -> null;
    });
  }

  private static boolean shownFor(ProjectImpl project, PhpClass selected) {
    // The data context answers only the project and the selected PSI element, matched by key name;
    // update reads them and sets the presentation's visibility.
    AnActionEvent event = new AnActionEvent(dataId -> CommonDataKeys.PROJECT.getName().equals(dataId) ? project
                                                      : LangDataKeys.PSI_ELEMENT.getName().equals(dataId) ? selected : null,
                                            new Presentation(null, null, null));
    new PhpUnitSkelgenGenerateTestAction().update(event);
    return event.getPresentation().isVisible();
  }

  @Test
  void theActionIsShownForANonTestClassOnceTheGeneratorIsSwitchedOnOnItsPage() throws Exception {
    ProjectImpl project = new ProjectImpl("skelgen", "/p");
    project.registerService(PhpUnitSkelgenConfiguration.class.getName(), PhpUnitSkelgenConfiguration.class.getName());
    PhpClass foo = phpClass("\\Acme\\Foo", null);
    assertFalse(shownFor(project, foo));

    // the page registered under the PHPUnit page, as the host creates it
    Element page = Main.readDescriptor("/META-INF/plugin.xml").stream()
      .filter(e -> e.getAttribute("parentId").equals(PhpUnitConfigurable.HELP_TOPIC)).findFirst().get();
    Configurable configurable = (Configurable)project.instantiate(Class.forName(page.getAttribute("instance")));
    ((JCheckBox)configurable.createComponent().getComponent(0)).setSelected(true);
    configurable.apply();
    assertTrue(shownFor(project, foo));
    PhpClass testCase = phpClass("\\PHPUnit\\Framework\\TestCase", null);
    // TestCase is two levels up here, so the action has to follow the superclass chain beyond the
    // direct parent.
    assertFalse(shownFor(project, phpClass("\\Acme\\FooCheck", phpClass("\\Acme\\BaseCheck", testCase))), "a test class gets no test");
  }
}
