/*
 * Supplies word-id index data for PHP files through a prebuilt-index-aware base class. The
 * prebuilt data lives under a root resolved from the PHP plugin's install location, and ids are
 * computed with the PHP words scanner. The stub provider reuses the same root.
 */
package com.jetbrains.php.lang.findUsages

import com.intellij.ide.plugins.PluginManager
import com.intellij.index.PrebuiltIndexAwareIdIndexer
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.extensions.PluginId
import com.intellij.lang.findUsages.LanguageFindUsages
import com.intellij.psi.impl.cache.impl.id.IdIndexEntry
import com.intellij.psi.impl.cache.impl.id.IdTableBuilding
import com.intellij.util.indexing.FileContent
import com.jetbrains.php.lang.PhpFileType
import com.jetbrains.php.lang.PhpLanguage
import java.io.File

class PhpIdIndexer : PrebuiltIndexAwareIdIndexer() {
  companion object {
    val indexRoot: File
      get() {
        val plugin = PluginManager.getPlugin(PluginId.getId("com.jetbrains.php"))!!
        // A bundled plugin uses home/out/php-stubs in internal mode and the preinstalled plugins
        // path otherwise. A non-bundled plugin uses the plugins path. In each case "php/index" is
        // appended below.
        val plugins = if (plugin.isBundled) {
          if (ApplicationManager.getApplication().isInternal) "${PathManager.getHomePath()}/out/php-stubs"
          else PathManager.getPreInstalledPluginsPath()
        }
        else PathManager.getPluginsPath()

        return File(plugins, "php/index")
      }
  }

  /**
   * Lazy, so the PHP scanner lookup runs on first mapping. The `!!` operators throw if PHP has no
   * find-usages provider or words scanner.
   */
  private val myIndexer by lazy {
    val wordsScanner = LanguageFindUsages.INSTANCE.forLanguage(PhpLanguage.INSTANCE)!!.wordsScanner!!
    IdTableBuilding.createDefaultIndexer(wordsScanner)
  }

  override fun getDirName(): String = PhpFileType.INSTANCE.name

  override fun idIndexMap(inputData: FileContent): Map<IdIndexEntry, Int> = myIndexer.map(inputData)

  override fun indexRoot() = Companion.indexRoot
}
