/*
 * Generation runs the command lines from commands one after another in the project folder. Lines
 * that start with composer go through the Composer runner; the others start as plain processes.
 * The first command that fails stops the rest and shows an error naming that command.
 */
package com.intellij.symfony.new_.php.project.wizard

import com.intellij.openapi.progress.EmptyProgressIndicator
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ProjectGeneratorPeer
import com.intellij.platform.WebProjectTemplate
import com.intellij.symfony.SymfonyBundle
import com.jetbrains.php.composer.actions.ComposerCommandRunner
import com.jetbrains.php.composer.execution.ComposerExecution
import java.io.File
import java.io.IOException

/**
 * Makes a Symfony project in the chosen folder with Composer, then adds the web application pack or
 * a Git repository when asked.
 */
class SymfonyProjectGenerator : WebProjectTemplate<SymfonyProjectGeneratorSettings>() {
  override fun getName(): String = SymfonyBundle.message("symfony.project.generator.name")

  override fun getDescription(): String = SymfonyBundle.message("symfony.project.generator.description")

  override fun createPeer(): ProjectGeneratorPeer<SymfonyProjectGeneratorSettings> = SymfonyGeneratorPeer()

  override fun generateProject(project: Project, baseDir: VirtualFile, settings: SymfonyProjectGeneratorSettings) {
    // Composer runs as the project's other composer runs do, through the runner with the chosen PHP interpreter.
    val composer = ComposerCommandRunner(InterpreterComposerExecution(settings.interpreterId), project, baseDir.path,
                                         EmptyProgressIndicator.notNullize(ProgressManager.getInstance().progressIndicator))
    // Order matters: create-project must fill the folder before require webapp or git init run in
    // it.
    for (command in commands(settings)) {
      // The leading "composer" is dropped before the arguments go to the runner, so [composer,
      // require, webapp] passes [require, webapp].
      val done = if (command[0] == "composer") composer.runCommand(command.drop(1), null) else run(command, File(baseDir.path))
      if (!done) {
        // Later commands are skipped, and whatever the earlier ones created stays in the folder.
        Messages.showErrorDialog(project, SymfonyBundle.message("symfony.project.generator.failed", command.joinToString(" ")), name)
        return
      }
    }
  }

  private fun run(command: List<String>, dir: File): Boolean =
    try {
      // Blocks until the process ends and counts only exit code 0 as success; the process output
      // goes to this process's own streams.
      ProcessBuilder(command).directory(dir).inheritIO().start().waitFor() == 0
    }
    catch (e: IOException) {
      // A command that cannot start, such as git missing from the path, counts as a failure.
      false
    }

  private class InterpreterComposerExecution(private val id: String?) : ComposerExecution() {
    override fun getInterpreterId(): String? = id
  }

  companion object {
    /**
     * The command lines, in order, that make the project in the working folder.
     */
    fun commands(settings: SymfonyProjectGeneratorSettings): List<List<String>> {
      val type = settings.projectType.get()
      val version = settings.version.get()
      // DEMO with version "2.1" gives "symfony/symfony-demo:2.1"; "latest" gives the bare package
      // name.
      val packageSpec = if (version == "latest") type.packageName else "${type.packageName}:$version"
      // The "." target makes Composer create the project in the working folder itself.
      val result = mutableListOf(listOf("composer", "create-project", "--no-interaction", packageSpec, "."))
      if (type == SymfonyProjectType.WEB_APPLICATION) result += listOf("composer", "require", "--no-interaction", "webapp")
      if (settings.createGit.get()) result += listOf("git", "init")
      return result
    }
  }
}
