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
  fun theLibraryOfAComposerJsonFollowsItsStatusAndVendorFolder(@TempDir dir: Path) {
    Files.writeString(dir.resolve("composer.json"), "{\"config\": {\"vendor-dir\": \"lib\"}}")
    Files.createDirectories(dir.resolve("lib/psr/log"))
    Files.createDirectories(dir.resolve("lib/composer"))
    val project = ProjectImpl("composer", dir.toString())
    listOf(ComposerLibraryServiceFactory::class.java, MainComposerLibraryService::class.java).forEach { project.registerService(it.name, it.name) }

    runBlocking { ComposerLibraryStartupActivity().execute(project) }
    // the stand-in names no main composer.json: the main library is on, with no vendor folder
    assertTrue(ComposerLibraryService.getInstance(project).isUpdatingLibrary())
    assertNull(ComposerLibraryService.getInstance(project).vendorDir)

    val json = LocalFileSystem.getInstance().findFileByPath("$dir/composer.json")!!
    val service = ComposerLibraryServiceFactory.getInstance(project, json)
    assertSame(service, ComposerLibraryServiceFactory.getInstance(project, json.parent))
    assertEquals("lib", service.vendorDir?.name)
    ComposerDataService.getInstance(project).configListeners.forEach { it.configPathOrLibraryStatusChanged(false, true) }
    assertEquals(listOf("log"), service.libraryRoots.map { it.name })

    listenToVendorChanges(project, service)
    Files.createDirectories(dir.resolve("lib/monolog/monolog"))
    val event = object : VFileEvent() { override fun getPath() = "$dir/lib/monolog/monolog" }
    ApplicationManager.getApplication().messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(event))
    assertEquals(setOf("log", "monolog"), service.libraryRoots.map { it.name }.toSet())

    ComposerLibraryServiceFactory.remove(project, json.path)
    assertEquals(emptySet<Any>(), service.libraryRoots)
    assertNotSame(service, ComposerLibraryServiceFactory.getInstance(project, json))
  }
}
