package com.intellij.symfony.new_.php.project.wizard

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ProjectGeneratorPeer
import com.intellij.platform.WebProjectTemplate
import com.intellij.symfony.SymfonyBundle
import java.io.File

/**
 * Makes a Symfony project in the chosen folder with Composer, then adds the web application pack or
 * a Git repository when asked.
 */
class SymfonyProjectGenerator : WebProjectTemplate<SymfonyProjectGeneratorSettings>() {
  override fun getName(): String = SymfonyBundle.message("symfony.project.generator.name")

  override fun getDescription(): String = SymfonyBundle.message("symfony.project.generator.description")

  override fun createPeer(): ProjectGeneratorPeer<SymfonyProjectGeneratorSettings> = SymfonyGeneratorPeer()

  override fun generateProject(project: Project, baseDir: VirtualFile, settings: SymfonyProjectGeneratorSettings) {
    val dir = File(baseDir.path)
    for (command in commands(settings)) {
      val exitCode = ProcessBuilder(command).directory(dir).inheritIO().start().waitFor()
      if (exitCode != 0) {
        LOG.warn("${command.joinToString(" ")} exited with $exitCode")
        return
      }
    }
  }

  companion object {
    private val LOG = Logger.getInstance(SymfonyProjectGenerator::class.java)

    /**
     * The command lines, in order, that make the project in the working folder.
     */
    fun commands(settings: SymfonyProjectGeneratorSettings): List<List<String>> {
      val type = settings.projectType.get()
      val version = settings.version.get()
      val packageSpec = if (version == "latest") type.packageName else "${type.packageName}:$version"
      val result = mutableListOf(listOf("composer", "create-project", "--no-interaction", packageSpec, "."))
      if (type == SymfonyProjectType.WEB_APPLICATION) result += listOf("composer", "require", "--no-interaction", "webapp")
      if (settings.createGit.get()) result += listOf("git", "init")
      return result
    }
  }
}
