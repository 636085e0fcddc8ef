/*
 * Creates composer.json in the project's parent folder, fills it with require-dev and require
 * sections built from dependency lists, then reformats it and opens it in an editor.
 * generateComposerProject drives the flow. createComposerJsonFile writes unformatted JSON.
 * reformatAndOpenFile defers formatting and opening to a later task on the event dispatch thread.
 */
@file:JvmName("PhpNewProjectWizardKt")

package com.jetbrains.php

import com.intellij.codeInsight.actions.ReformatCodeProcessor
import com.intellij.ide.util.EditorHelper
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.jetbrains.php.composer.ComposerInitSupportAction

import java.nio.file.Files
import java.nio.file.Paths

fun generateComposerProject(project: Project, requireDevDependencies: List<ComposerDependency>, requireDependencies: List<ComposerDependency>) {
  val composerFile = createComposerJsonFile(project, requireDevDependencies, requireDependencies)
  if (composerFile != null) {
    reformatAndOpenFile(project, composerFile)
  }
}

fun createComposerJsonFile(project: Project?, requireDevDependencies: List<ComposerDependency>, requireDependencies: List<ComposerDependency>): VirtualFile? {
  if (project == null) return null

  val parentFolder = ComposerInitSupportAction.getParentFolder(project) ?: return null
  // Files.createFile throws if composer.json already exists. The VFS lookup refreshes, so the new
  // file is found.
  val composerJsonFile = VfsUtil.findFile(Files.createFile(Paths.get(parentFolder.path, "composer.json")), true) ?: return null
  VfsUtil.markDirtyAndRefresh(false, false, false, composerJsonFile)
  FileDocumentManager.getInstance().saveAllDocuments()

  // Empty sections are dropped before joining. For example, no dev dependencies and one regular
  // dependency yield only the require section. With no dependencies at all, the saved text is just
  // an opening brace, a newline and a closing brace.
  val composerJsonText = sequenceOf(
    createRequireSection(requireDevDependencies, "require-dev"),
    createRequireSection(requireDependencies, "require")
  )
    .filter { it.isNotEmpty() }.joinToString(",")

  VfsUtil.saveText(composerJsonFile, "{\n$composerJsonText}")

  return composerJsonFile
}

fun reformatAndOpenFile(project: Project, composerJsonFile: VirtualFile) {
  ApplicationManager.getApplication().invokeLater {
    val psiManager = PsiManager.getInstance(project)
    val psiFile = psiManager.findFile(composerJsonFile)
    ReformatCodeProcessor(project, psiFile, null, false).run()
    if (psiFile != null) {
      EditorHelper.openInEditor(psiFile.lastChild, true, true)
    }
  }
}

private fun createRequireSection(dependencies: List<ComposerDependency>, sectionName: String): String {
  // Each dependency becomes a quoted name-to-version pair such as "a/b" : "1.0", joined with
  // comma-space. An empty list gives an empty string, which the caller filters out.
  val section = dependencies.joinToString(", ") { """"${it.name}" : "${it.version}"""" }
  if (section.isEmpty()) return section
  return """"$sectionName" : {$section}"""
}
