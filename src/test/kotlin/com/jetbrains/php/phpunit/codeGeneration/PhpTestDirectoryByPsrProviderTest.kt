/*
 * Subclasses the PSR directory provider with the phpspec create-info, namespace "App" and a target
 * folder fixed per instance. It then asks for directory suggestions in a project with no test
 * roots. With no target, the class's own folder is suggested. When that folder is already the
 * target, the project base path is suggested instead.
 */
package com.jetbrains.php.phpunit.codeGeneration

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.phpspec.PhpSpecTestCreateInfo
import com.jetbrains.php.testFramework.PhpTestCreateInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PhpTestDirectoryByPsrProviderTest {
  /**
   * getTargetDirectory returns whatever was passed in, and null means there is no target folder.
   */
  private class Provider(private val target: VirtualFile?) : PhpTestDirectoryByPsrProvider(null) {
    override val testCreateInfo: PhpTestCreateInfo = PhpSpecTestCreateInfo.INSTANCE
    override val classNamespace: String = "App"
    override fun getTargetDirectory(project: Project): VirtualFile? = target
  }

  @Test
  fun withoutTestRootsTheClassFolderOrElseTheProjectFolderIsSuggested(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("src/App"))
    val project = ProjectImpl("psr", dir.toString())
    // The !! fails the test if the local file system does not find the folder just created.
    val from = LocalFileSystem.getInstance().findFileByPath("$dir/src/App")!!

    // The arguments are the test namespace "Tests\\App", the source folder and the class namespace
    // "App".
    assertEquals(listOf(from.path), Provider(null).suggestDirectories(project, "Tests\\App", from, "App"))
    // the folder already chosen as the target is no extra suggestion
    assertEquals(listOf(project.basePath), Provider(from).suggestDirectories(project, "Tests\\App", from, "App"))
  }
}
