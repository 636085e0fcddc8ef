/*
 * Tests path validation in the custom rules setup dialog, where validatePath returns null for an
 * accepted path and an error message otherwise. With no interpreter, the path must be a fixer
 * config file or a folder that holds one. With an interpreter carrying remote SDK data, only an
 * empty or null path is refused.
 */
package com.jetbrains.php.tools.quality.phpCSFixer

import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.php.config.interpreters.PhpInterpreter
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.JPanel
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

class PhpCSFixerCustomRulesSetupDialogTest {
  @TempDir
  lateinit var dir: Path

  /**
   * The project base is the temporary folder, and interpreter defaults to null.
   */
  private fun dialog(interpreter: PhpInterpreter? = null) =
    PhpCSFixerCustomRulesSetupDialog(ProjectImpl("fixer", dir.toString()), interpreter, JPanel(), "")

  @Test
  fun localPathMustBeAFixerConfigOrAFolderHoldingOne() {
    val withConfig = dir.resolve("with").createDirectories()
    withConfig.resolve(".php-cs-fixer.dist.php").writeText("<?php return [];")
    val empty = dir.resolve("empty").createDirectories()
    val other = dir.resolve("rules.xml").apply { writeText("<ruleset/>") }

    val d = dialog()
    assertNotNull(d.validatePath(""))
    assertNull(d.validatePath(withConfig.resolve(".php-cs-fixer.dist.php").toString()))
    // The folder is accepted because it holds .php-cs-fixer.dist.php.
    assertNull(d.validatePath(withConfig.toString()))
    assertNotNull(d.validatePath(empty.toString()))
    // An existing file that is not a fixer config is refused, and so is a file that does not
    // exist.
    assertNotNull(d.validatePath(other.toString()))
    assertNotNull(d.validatePath(dir.resolve("missing.php_cs").toString()))
  }

  @Test
  fun remotePathIsOnlyCheckedForEmptiness() {
    val remote = PhpInterpreter().apply { phpSdkAdditionalData = PhpRemoteSdkAdditionalData() }
    // This path does not exist, yet it is accepted for a remote interpreter.
    assertNull(dialog(remote).validatePath("/srv/missing/.php_cs"))
    assertNotNull(dialog(remote).validatePath(null))
  }
}
