/*
 * Orders the project's test source folders for test creation. Non-test folders are dropped, then
 * folders are sorted by whether another framework's create-info claims them. Since false sorts
 * before true and sortedBy is stable, unclaimed folders lead and keep their relative order.
 */
@file:JvmName("PhpTestDirectoryByPsrProviderKt")

package com.jetbrains.php.phpunit.codeGeneration

import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.SourceFolder
import com.jetbrains.php.testFramework.PhpTestCreateInfo
import com.jetbrains.php.testFramework.PhpTestFrameworkType

fun getSortedTestFolders(project: Project, testCreateInfo: PhpTestCreateInfo): Sequence<SourceFolder> {
  return PhpNewTestDialog.getSourceFolders(project).asSequence()
    .filter { it.isTestSource }
    .sortedBy { isConfiguredForAnotherFrameworks(project, testCreateInfo, it) }
}

private fun isConfiguredForAnotherFrameworks(
  project: Project,
  selectedInfo: PhpTestCreateInfo,
  folder: SourceFolder,
): Boolean {
  // Checks every create-info of every registered framework type except the selected one.
  return PhpTestFrameworkType.getTestFrameworkTypes()
    .flatMap { it.descriptor.testCreateInfos }
    .filter { it != selectedInfo }
    .any { it.isConfiguredFolder(project, folder.file) }
}
