/*
 * Checks the Codeception and PHPSpec test framework types. Both must be registered with their
 * names, Composer packages and test kinds. A configuration form decorated with a local
 * configuration gets an info component, while one with a remote configuration does not. An actor
 * class is generated with a placeholder when nothing is indexed.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.phpspec.PhpSpecFrameworkType;
import com.jetbrains.php.phpspec.PhpSpecTestCreateInfo;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.PhpTestFrameworkType;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionFrameworkTypeTest {
  @Test
  void bothFrameworksAreRegisteredWithTheirTestsAndPackages() {
    // Collects the IDs of every registered framework type, so a missing registration fails here.
    List<String> ids = PhpTestFrameworkType.getTestFrameworkTypes().stream().map(PhpTestFrameworkType::getID).toList();
    assertTrue(ids.containsAll(List.of("Codeception", "PHPSpec")));
    assertEquals("Codeception", CodeceptionFrameworkType.getInstance().getDisplayName());
    assertArrayEquals(new String[]{"codeception/codeception"}, CodeceptionFrameworkType.getInstance().getComposerPackageNames());
    // Codeception offers unit tests and Cest tests, in that order.
    assertEquals(List.of(CodeceptionUnitTestCreateInfo.INSTANCE, CodeceptionCestTestCreateInfo.INSTANCE),
                 List.copyOf(CodeceptionFrameworkType.getInstance().getDescriptor().getTestCreateInfos()));
    assertEquals(List.of(PhpSpecTestCreateInfo.INSTANCE), List.copyOf(PhpSpecFrameworkType.getInstance().getDescriptor().getTestCreateInfos()));
  }

  @Test
  void onlyALocalConfigurationFormShowsTheConfigurationsRead() {
    ProjectImpl project = new ProjectImpl("test", "/p");
    // The configuration built with null is the local case here; the remote case below is built
    // with the name docker.
    PhpTestFrameworkBaseConfigurableForm<PhpTestFrameworkConfiguration> local = new PhpTestFrameworkBaseConfigurableForm<>(new PhpTestFrameworkConfiguration(null));
    CodeceptionFrameworkType.getInstance().getDecorator().decorate(project, local);
    assertInstanceOf(CodeceptionInfoComponent.class, local.getAdditionalInfoComponent());
    // The decorator also gives the form the framework's own version detector.
    assertSame(CodeceptionFrameworkType.VERSION_DETECTOR, local.getVersionDetector());

    PhpTestFrameworkBaseConfigurableForm<PhpTestFrameworkConfiguration> remote = new PhpTestFrameworkBaseConfigurableForm<>(new PhpTestFrameworkConfiguration("docker"));
    PhpSpecFrameworkType.getInstance().getDecorator().decorate(project, remote);
    // The remote form gets no info component, but its version detector is still set.
    assertNull(remote.getAdditionalInfoComponent());
    assertSame(PhpSpecFrameworkType.VERSION_DETECTOR, remote.getVersionDetector());
  }

  @Test
  void anActorIsGeneratedWithAPlaceholderCommentAndNoTraitWhenNoneIsIndexed() {
    ProjectImpl project = new ProjectImpl("test", "/p");
    CodeceptionContextInterfaceProvider provider = new CodeceptionContextInterfaceProvider();
    // With nothing indexed, the doc comment is a placeholder, the class body holds a single blank
    // line, and no trait is used.
    assertEquals("/** empty */\nclass AcceptanceTester extends Actor {\n \n}", provider.generateContent(project, "AcceptanceTester"));
    // isApplicable is false for this bare project.
    assertFalse(provider.isApplicable(project));
  }
}
