/*
 * Exercises the composer-driven setup of Codeception and PhpSpec inside a real temporary
 * directory. Each test writes composer.json and an empty vendor executable, builds a project with
 * the services the setup reaches, and registers composer.json as the project's composer config. It
 * then drives the framework client through updateSettings or consume. Test roots, PhpSpec suites
 * and Codeception configurations are applied later, so tests call settle() before reading them.
 * Executable paths come back directly.
 */
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.codeception.CodeceptionFrameworkType;
import com.jetbrains.php.codeception.CodeceptionSettingsManager;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.composer.lib.ComposerLibraryServiceFactory;
import com.jetbrains.php.composer.lib.MainComposerLibraryService;
import com.jetbrains.php.phpspec.PhpSpecFrameworkType;
import com.jetbrains.php.phpspec.PhpSpecSettingsManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class PhpTestFrameworkComposerConfigTest {
  /**
   * JUnit gives each test a fresh directory, so every test starts from an empty tree under app/.
   */
  @TempDir Path dir;

  /**
   * Creates app/vendor/<executable> as an empty file and app/composer.json, then returns the
   * composer.json VirtualFile. For example, "codeception/codeception/codecept" yields
   * app/vendor/codeception/codeception/codecept.
   */
  private VirtualFile composerProject(String composerJson, String executable) throws Exception {
    // The executable's parent folders must exist before writeString can create the file.
    Files.createDirectories(dir.resolve("app/vendor/" + executable).getParent());
    Files.writeString(dir.resolve("app/vendor/" + executable), "");
    Files.writeString(dir.resolve("app/composer.json"), composerJson);
    // A refreshing lookup lets the virtual file system see the files just written through
    // java.nio.
    return LocalFileSystem.getInstance().refreshAndFindFileByPath(dir.resolve("app/composer.json").toString());
  }

  /**
   * The base path uses forward slashes so it matches the VirtualFile paths the assertions build on
   * Windows too.
   */
  private ProjectImpl project() {
    ProjectImpl project = new ProjectImpl("sync", dir.toString().replace('\\', '/'));
    for (Class<?> service : List.of(ComposerLibraryServiceFactory.class, MainComposerLibraryService.class, CodeceptionSettingsManager.class,
                                    PhpSpecSettingsManager.class)) {
      // Each service is registered under its own class name as both key and implementation, so
      // getInstance on the project can create it.
      project.registerService(service.getName(), service.getName());
    }
    return project;
  }

  // the run-configuration part goes through the composer executor, then the UI thread
  private static void settle() throws Exception {
    // Waiting on a no-op queued behind earlier composer-executor work comes first, because that
    // work hands on to the UI thread. The EDT no-op then waits for whatever it posted.
    CompletableFuture.runAsync(() -> {}, ComposerUtils.COMPOSER_CONFIG_EXECUTOR).get();
    EventQueue.invokeAndWait(() -> {});
  }

  /**
   * Codeception is set up only once composer.json is the project's main composer config, and its
   * executable path is not overwritten afterwards.
   */
  @Test
  void codeceptionRequiredInComposerJsonIsConfiguredFromItsVendorDirectory() throws Exception {
    VirtualFile json = composerProject("{\"require-dev\": {\"codeception/codeception\": \"^5\"}}", "codeception/codeception/codecept");
    ProjectImpl project = project();
    PhpTestFrameworkComposerConfig client = PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(CodeceptionFrameworkType.getInstance());
    String app = json.getParent().getPath();

    // one config an interpreter: only the main composer.json sets the executable
    assertNull(client.updateSettings(project, null, true, json));
    // Until this registration, updateSettings returns null; afterwards it returns a configuration.
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);
    PhpTestFrameworkConfiguration configuration = client.updateSettings(project, null, true, json);
    // app is composer.json's folder, so the expected path is
    // <tmp>/app/vendor/codeception/codeception/codecept.
    assertEquals(app + "/vendor/codeception/codeception/codecept", configuration.getExecutablePath());
    assertNull(client.updateSettings(project, null, true, json), "a path once set is kept");
    // Test roots are written asynchronously, so they are read only after settle().
    settle();
    // the test root at composer.json's folder replaces the one of the earlier sync
    assertEquals(List.of(app), List.copyOf(client.getTestRoots(project)));

    // With no known executable paths the client counts as a removed auto-configuration. Once its
    // own executable path is in the set, nothing is reported.
    assertEquals(List.of(client), PhpTestFrameworksAutoConfigurableCheckerKtKt.getRemovedAutoConfigurable(project, Set.of()));
    assertEquals(List.of(), PhpTestFrameworksAutoConfigurableCheckerKtKt.getRemovedAutoConfigurable(project, Set.of(configuration.getExecutablePath())));
  }

  /**
   * The consume path takes an installed version string and configures the framework type found in
   * the registry, not the singleton.
   */
  @Test
  void theInstalledVersionConfiguresTheRegisteredFrameworkWithComposersExecution() throws Exception {
    VirtualFile json = composerProject("{\"require-dev\": {\"codeception/codeception\": \"^5\"}}", "codeception/codeception/codecept");
    ProjectImpl project = project();
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);
    // get() throws if no registered type has the ID "Codeception".
    PhpTestFrameworkType type = PhpTestFrameworkType.getTestFrameworkTypes().stream().filter(t -> t.getID().equals("Codeception")).findFirst().get();
    PhpTestFrameworkComposerConfig client = PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(type);

    // An empty version string configures nothing, as the next assertion checks.
    client.consume("", project, json);
    assertNull(PhpTestFrameworkSettingsManager.getInstance(project).getConfigByInterpreter(type, null, json), "not installed");
    // A non-empty version configures the framework for the null interpreter with the vendor
    // executable.
    client.consume("5.1.0", project, json);
    settle();
    String app = json.getParent().getPath();
    assertEquals(app + "/vendor/codeception/codeception/codecept",
                 PhpTestFrameworkSettingsManager.getInstance(project).getConfigByInterpreter(type, null, json).getExecutablePath());
    assertEquals(List.of(app), List.copyOf(client.getTestRoots(project)));
  }

  /**
   * An "autoload-dev" key in composer.json, even an empty one, keeps PhpSpec from adding a default
   * suite.
   */
  @Test
  void phpSpecTakesNoDefaultSuiteWhereComposerJsonHasItsOwnDevAutoload() throws Exception {
    VirtualFile json = composerProject("{\"require\": {\"phpspec/phpspec\": \"^7\"}, \"autoload-dev\": {}}", "phpspec/phpspec/bin/phpspec");
    ProjectImpl project = project();
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);
    PhpTestFrameworkComposerConfig client = PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(PhpSpecFrameworkType.getInstance());

    // The executable path is returned synchronously by updateSettings; only the suites need
    // settle().
    assertEquals(json.getParent().getPath() + "/vendor/phpspec/phpspec/bin/phpspec",
                 client.updateSettings(project, null, true, json).getExecutablePath());
    settle();
    assertEquals(List.of(), PhpSpecSettingsManager.getInstance(project).getExistedSuites());
  }

  /**
   * A config/phpspec.yml under composer.json's folder supplies the suites.
   */
  @Test
  void theSuitesComeFromThePhpSpecYmlFoundUnderComposerJson() throws Exception {
    VirtualFile json = composerProject("{\"require\": {\"phpspec/phpspec\": \"^7\"}}", "phpspec/phpspec/bin/phpspec");
    Files.createDirectories(dir.resolve("app/config"));
    // Defines one suite whose namespace is Acme, so the expected namespace list is ["Acme"].
    Files.writeString(dir.resolve("app/config/phpspec.yml"), "suites:\n  acme:\n    namespace: Acme\n");
    ProjectImpl project = project();
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);
    PhpTestFrameworkComposerConfig client = PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(PhpSpecFrameworkType.getInstance());

    client.updateSettings(project, null, true, json);
    settle();
    assertEquals(List.of("Acme"), PhpSpecSettingsManager.getInstance(project).getExistedSuites().stream().map(s -> s.getNamespace()).toList());
  }

  /**
   * composer.json is registered before any vendor folder exists, so the library is loaded without
   * one.
   */
  @Test
  void aPhpSpecYmlInsideVendorIsNotTakenWhenTheLibraryWasLoadedBeforeInstall() throws Exception {
    String composerJson = "{\"require\": {\"phpspec/phpspec\": \"^7\"}, \"autoload-dev\": {}}";
    Files.createDirectories(dir.resolve("app"));
    Files.writeString(dir.resolve("app/composer.json"), composerJson);
    VirtualFile json = LocalFileSystem.getInstance().refreshAndFindFileByPath(dir.resolve("app/composer.json").toString());
    ProjectImpl project = project();
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);
    // No vendor folder exists yet, so the library service has no vendor directory.
    assertNull(ComposerLibraryServiceFactory.getInstance(project, json).getVendorDir());
    // composer install runs after the library was loaded; the package brings its own phpspec.yml
    composerProject(composerJson, "phpspec/phpspec/bin/phpspec");
    // A phpspec.yml inside the installed package declares a suite with namespace PhpSpec; the
    // empty result shows it is not used and no default suite is added either.
    Files.writeString(dir.resolve("app/vendor/phpspec/phpspec/phpspec.yml"), "suites:\n  own:\n    namespace: PhpSpec\n");

    PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(PhpSpecFrameworkType.getInstance()).updateSettings(project, null, true, json);
    settle();
    assertEquals(List.of(), PhpSpecSettingsManager.getInstance(project).getExistedSuites().stream().map(s -> s.getNamespace()).toList());
  }

  /**
   * A codeception.yml.dist alone is enough to give the Codeception configuration its test path and
   * namespace.
   */
  @Test
  void aProjectWithOnlyCodeceptionYmlDistGetsItsPathsAndNamespace() throws Exception {
    VirtualFile json = composerProject("{\"require-dev\": {\"codeception/codeception\": \"^5\"}}", "codeception/codeception/codecept");
    // The Java string holds namespace Acme\Tests and tests path qa, so the expected configuration
    // path is <app>/qa.
    Files.writeString(dir.resolve("app/codeception.yml.dist"), "namespace: Acme\\Tests\npaths:\n  tests: qa\n");
    ProjectImpl project = project();
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(json.getPath(), false);

    PhpTestFrameworkComposerConfig.getTestFrameworkComposerConfig(CodeceptionFrameworkType.getInstance()).updateSettings(project, null, true, json);
    settle();
    // get(0) requires the setup to have created at least one Codeception configuration.
    CodeceptionSettingsManager.Configuration configuration = CodeceptionSettingsManager.getInstance(project).getConfigurations().get(0);
    assertEquals(json.getParent().getPath() + "/qa", configuration.getPath());
    assertEquals("Acme\\Tests", configuration.getNamespace());
  }
}
