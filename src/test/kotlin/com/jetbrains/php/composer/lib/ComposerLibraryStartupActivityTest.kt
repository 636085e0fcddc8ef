/*
 * Tests how Composer vendor folders become library roots. The test writes a main composer.json
 * whose vendor-dir is lib, plus a second composer.json under tool with a vendor folder of its own.
 * It registers the library services and turns library updates on before running the startup
 * activity. The main service then lists the packages under lib, reloads on a VFS change there, and
 * drops its roots when updates are switched off. The tool's service is shared by its file and its
 * folder, loads on a config listener call, and is cleared by ComposerLibraryServiceFactory.remove,
 * after which the next lookup builds a new service.
 */
package com.jetbrains.php.composer.lib

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.jetbrains.php.composer.ComposerDataService
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ComposerLibraryStartupActivityTest {
  @Test
  fun theComposerLibrariesFollowTheirStatusAndVendorFolders(@TempDir dir: Path) {
    Files.writeString(dir.resolve("composer.json"), "{\"config\": {\"vendor-dir\": \"lib\"}}")
    Files.createDirectories(dir.resolve("lib/psr/log"))
    Files.createDirectories(dir.resolve("lib/composer"))
    Files.createDirectories(dir.resolve("tool/vendor/acme/cli"))
    Files.writeString(dir.resolve("tool/composer.json"), "{}")
    val project = ProjectImpl("composer", dir.toString())
    listOf(ComposerLibraryServiceFactory::class.java, MainComposerLibraryService::class.java).forEach { project.registerService(it.name, it.name) }
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus("$dir/composer.json", true)

    runBlocking { ComposerLibraryStartupActivity().execute(project) }
    val main = ComposerLibraryService.getInstance(project)
    assertSame(main, ComposerLibraryServiceFactory.getInstance(project, LocalFileSystem.getInstance().findFileByPath("$dir/composer.json")))
    // lib/composer gives no root. lib/psr/log gives one, named after the package folder.
    assertEquals(listOf("log"), main.libraryRoots.map { it.name })
    // the vendor watcher started by the startup reloads on a change under lib/
    Files.createDirectories(dir.resolve("lib/monolog/monolog"))
    val event = object : VFileEvent() { override fun getPath() = "$dir/lib/monolog/monolog" }
    // syncPublisher delivers to listeners before after returns, so the next line already sees the
    // reload.
    ApplicationManager.getApplication().messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(event))
    assertEquals(setOf("log", "monolog"), main.libraryRoots.map { it.name }.toSet())
    // switching "add packages as libraries" off drops the vendor roots
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus("$dir/composer.json", false)
    assertEquals(emptySet<Any>(), main.libraryRoots)
    // Library updates are turned back on so the rest of the test runs with them enabled.
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus("$dir/composer.json", true)

    // another composer.json has its own library, loaded when the library status turns on
    val tool = LocalFileSystem.getInstance().findFileByPath("$dir/tool/composer.json")!!
    val service = ComposerLibraryServiceFactory.getInstance(project, tool)
    assertSame(service, ComposerLibraryServiceFactory.getInstance(project, tool.parent))
    // The listeners are called directly with the status changing from off to on.
    ComposerDataService.getInstance(project).configListeners.forEach { it.configPathOrLibraryStatusChanged(false, true) }
    assertEquals(listOf("cli"), service.libraryRoots.map { it.name })
    ComposerLibraryServiceFactory.remove(project, tool.path)
    assertEquals(emptySet<Any>(), service.libraryRoots)
    // After remove the factory builds a new service for the same file.
    assertNotSame(service, ComposerLibraryServiceFactory.getInstance(project, tool))
  }
}
