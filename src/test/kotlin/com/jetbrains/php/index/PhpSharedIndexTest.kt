/*
 * Exercises the PHP shared-index tooling in three parts. The first is the command-line dump, which
 * writes a .files list of the PHP files under the given roots. The second is the suggester, which
 * maps installed composer packages to downloadable index versions. The third is the settings row
 * for download consent. The dump tests write into a temporary folder and read the list back. The
 * suggester test sets its download system properties only inside try and clears them in finally,
 * so later tests run with the properties unset.
 */
package com.jetbrains.php.index

import com.intellij.idea.Main
import com.intellij.indexing.shared.download.SharedIndexId
import com.intellij.indexing.shared.download.IndexDownloadConsentDecision
import com.intellij.indexing.shared.download.indexDownloadConsentDecisions
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.util.Disposer
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.UIUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PhpSharedIndexTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `the start runs php-predefined on the given roots`() {
    val root = Files.createDirectories(dir.resolve("lib/src"))
    Files.writeString(root.resolve("A.php"), "<?php class A {}")
    val out = dir.resolve("out")
    // A first argument of "php-predefined" routes Main.main to the dump command. The root that
    // does not exist adds no entry.
    Main.main(arrayOf("php-predefined", "--root", dir.resolve("lib").toString(), "--root", dir.resolve("missing").toString(),
                      "--name", "acme/lib", "--output", out.toString()))
    // Only A.php is listed even though it sits in lib/src, so roots are walked into subfolders.
    // The list name comes from --name with "/" turned into "_", so acme/lib gives
    // php-predefined-acme_lib.files.
    assertEquals(listOf(root.resolve("A.php").toString()), Files.readAllLines(out.resolve("php-predefined-acme_lib.files")))
  }

  @Test
  fun `stubs mode ignores the roots and an empty root is refused`() {
    val out = dir.resolve("out")
    // With --stubsMode the given root is ignored, and without --name the list is named
    // php-predefined-php-predefined-stubs.files and stays empty.
    PhpDumpPrebuiltIndexCommand().main(listOf("php-predefined", "--root", dir.toString(), "--stubsMode", "--output", out.toString()))
    assertEquals(emptyList<String>(), Files.readAllLines(out.resolve("php-predefined-php-predefined-stubs.files")))
    // "--root=" passes an empty root value, which is refused with IllegalArgumentException.
    assertThrows<IllegalArgumentException> { PhpDumpPrebuiltIndexCommand().main(listOf("php-predefined", "--root=", "--output", out.toString())) }
  }

  @Test
  fun `installed packages get the newest known index not newer than their version`() {
    Files.createDirectories(dir.resolve("vendor/composer"))
    // The package names mix upper and lower case, and the versions carry or lack a leading "v".
    // Two packages are expected to get no suggestion.
    Files.writeString(dir.resolve("vendor/composer/installed.json"), """{"packages": [
      {"name": "Symfony/Console", "version": "v5.4.20"}, {"name": "laravel/framework", "version": "v9.5.1"},
      {"name": "monolog/monolog", "version": "1.0.0"}, {"name": "acme/unknown", "version": "1.0.0"}]}""")
    val project = ProjectImpl("p", dir.toString())
    // Before the download properties are set, no packages are suggested.
    assertEquals(emptyList<Any>(), PhpPackageSharedIndexSuggester().suggestRequests(project))
    val keys = listOf("shared.indexes.download", "shared.indexes.php.download")
    // Both switches are set to true, and the base URL is set below.
    keys.forEach { System.setProperty(it, "true") }
    System.setProperty("shared.indexes.php.download.url", "http://127.0.0.1/php/")
    try {
      val suggestions = PhpPackageSharedIndexSuggester().suggestRequests(project)
      // Each package gets the newest known index version not above its installed one: v9.5.1 gives
      // 9.1, and v5.4.20 gives 5.4. The name is lower-cased, so "Symfony/Console" becomes
      // "symfony/console". monolog/monolog and acme/unknown get nothing, and laravel/framework
      // comes first although it is listed second in the file.
      assertEquals(listOf("laravel/framework" to "9.1", "symfony/console" to "5.4"), suggestions.map { (it as PhpPackageSharedIndexSuggestion).let { s -> s.name to s.version } })
      // The id uses the base URL without its trailing slash and "name==version" as the key.
      assertEquals(SharedIndexId("php", "http://127.0.0.1/php", "laravel/framework==9.1"), suggestions[0].getSharedIndexId())
      // The single index URL is the base URL followed by package, the package name and the
      // version.
      assertEquals(listOf("http://127.0.0.1/php/package/laravel/framework/9.1"), suggestions[0].resolveRequest(object : com.intellij.openapi.progress.ProgressIndicator {}).indexUrls())
    }
    finally {
      (keys + "shared.indexes.php.download.url").forEach { System.clearProperty(it) }
    }
  }

  @Test
  fun `the settings row chooses the PHP packages' download consent`() {
    val project = ProjectImpl("p", dir.toString())
    val configurable = PhpPackageSharedIndexSuggestedConfigurable()
    val page = panel { configurable.buildSettingsPanel(Disposer.newDisposable(), project, this) }
    // Choosing DENIED in the page's combo box has no effect on the stored decisions until
    // page.apply runs.
    UIUtil.findComponentOfType(page, ComboBox::class.java)!!.selectedItem = IndexDownloadConsentDecision.DENIED
    page.apply()
    // the decision lands on the key the configurable names as its own
    assertEquals(IndexDownloadConsentDecision.DENIED, indexDownloadConsentDecisions[configurable.decisionKeys(project).single()])
  }
}
