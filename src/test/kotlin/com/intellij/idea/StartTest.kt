package com.intellij.idea

import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.settings.SettingDescriptor
import com.intellij.psi.impl.cache.impl.id.IdIndexEntry
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.indexing.FileContent
import com.jetbrains.php.codeception.coverage.CodeceptionCoverageEngine
import com.jetbrains.php.codeception.run.CodeceptionRunConfigurationType
import com.jetbrains.php.joomla.settings.JoomlaDataService
import com.jetbrains.php.lang.findUsages.PhpIdIndexer
import com.jetbrains.php.phpunit.PhpUnitGroupsIndex
import com.jetbrains.php.statistics.PhpCodeStyleUsagesCollector
import com.jetbrains.php.templates.PhpBaseTemplatesUtil
import com.jetbrains.rdserver.settings.BackendBroadcastSettingsStorageService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class StartTest {
  companion object {
    private lateinit var project: Project

    @JvmStatic
    @BeforeAll
    fun start() {
      Main.main(emptyArray())
      project = ProjectManager.getInstance().openProjects.last()
    }
  }

  @Test
  fun phpFilesAreTypedByTheirLongestRegisteredSuffix() {
    assertTrue("php" in PhpBaseTemplatesUtil.getRegisteredPhpFileExtensions())
    val groupsInput = PhpUnitGroupsIndex().inputFilter
    assertTrue(groupsInput.acceptInput(LightVirtualFile("FooTest.php")))
    assertFalse(groupsInput.acceptInput(LightVirtualFile("welcome.blade.php")))
  }

  @Test
  fun projectComponentsHearSettingsChangesOnceTheProjectOpens() {
    val err = System.err
    val printed = ByteArrayOutputStream()
    System.setErr(PrintStream(printed))
    try {
      JoomlaDataService.getInstance(project).state = JoomlaDataService.State(true, "/srv/joomla", "jos_")
    }
    finally {
      System.setErr(err)
    }
    assertTrue(printed.toString().contains("Joomla! support is enabled"), printed.toString())
  }

  @Test
  fun broadcastSettingsReachTheLocalControllersStorage() {
    val storage = ApplicationManager.getApplication().getService(BackendBroadcastSettingsStorageService::class.java)
    val key = SettingDescriptor<String>("editor.font", PluginId.getId("com.example"))
    assertTrue(storage.setItem(key, "Mono"))
    assertEquals("Mono", storage.getItem(key).value)
  }

  @Test
  fun phpWordsAreIndexedAsCodeCommentsAndLiterals() {
    val content = object : FileContent {
      override fun getContentAsText() = "<?php\n// the \$user\n\$user = new User('it\\'s', \"hi \$who\"); /* done */"
      override fun getPsiFile() = null
    }
    val ids = PhpIdIndexer().idIndexMap(content)
    val (code, comments, literals) = listOf(1, 2, 4)
    assertEquals(mapOf("\$user" to (code or comments), "User" to code, "the" to comments, "done" to comments, "it" to literals, "\$who" to literals),
                 listOf("\$user", "User", "the", "done", "it", "\$who").associateWith { ids[IdIndexEntry(it, true)] })
  }

  @Test
  fun hostExtensionPointsAnswerTheirRegisteredExtensions() {
    assertEquals(1, PhpCodeStyleUsagesCollector().getProjectUsages(project).size)
    val codeception = CodeceptionRunConfigurationType().configurationFactories[0].createTemplateConfiguration(project) as RunConfigurationBase<*>
    assertNotNull(CodeceptionCoverageEngine().createCoverageEnabledConfiguration(codeception))
  }
}
