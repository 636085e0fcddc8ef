package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitSkelgenGenerateTestActionTest {
  private static final PhpFile FILE = (PhpFile)Proxy.newProxyInstance(PhpFile.class.getClassLoader(), new Class[]{PhpFile.class}, (p, m, a) -> null);

  private static PhpClass phpClass(String fqn, PhpClass superClass) {
    return (PhpClass)Proxy.newProxyInstance(PhpClass.class.getClassLoader(), new Class[]{PhpClass.class}, (p, m, a) -> switch (m.getName()) {
      case "getFQN" -> fqn;
      case "getName" -> fqn.substring(fqn.lastIndexOf('\\') + 1);
      case "getSuperClass" -> superClass;
      case "getContainingFile" -> FILE;
      default -> null;
    });
  }

  private static boolean shownFor(ProjectImpl project, PhpClass selected) {
    AnActionEvent event = new AnActionEvent(dataId -> CommonDataKeys.PROJECT.getName().equals(dataId) ? project
                                                      : LangDataKeys.PSI_ELEMENT.getName().equals(dataId) ? selected : null,
                                            new Presentation(null, null, null));
    new PhpUnitSkelgenGenerateTestAction().update(event);
    return event.getPresentation().isVisible();
  }

  @Test
  void theActionIsShownForANonTestClassOnceTheGeneratorIsUsed() {
    ProjectImpl project = new ProjectImpl("skelgen", "/p");
    project.registerService(PhpUnitSkelgenConfiguration.class.getName(), PhpUnitSkelgenConfiguration.class.getName());
    PhpClass foo = phpClass("\\Acme\\Foo", null);
    assertFalse(shownFor(project, foo));

    PhpUnitSkelgenConfiguration.getInstance(project).getState().setUseSkeletonGenerator(true);
    assertTrue(shownFor(project, foo));
    PhpClass testCase = phpClass("\\PHPUnit\\Framework\\TestCase", null);
    assertFalse(shownFor(project, phpClass("\\Acme\\FooCheck", phpClass("\\Acme\\BaseCheck", testCase))), "a test class gets no test");
  }
}
