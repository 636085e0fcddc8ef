/*
 * Turns a project's root composer.json into source roots. composerConfigs finds the config,
 * psrRoots reads its PSR autoload paths as existing directories, and applyComposerConfigs adds
 * them to the modules that contain them. Each applied config's path and modification stamp are
 * stored on the project, so appliedStamps can be compared with stamps of the current files.
 */
package com.jetbrains.php.roots

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile

/**
 * Reads the Composer config of a project and applies the PSR-0/PSR-4 autoload directories it names
 * as source roots.
 */
internal object ComposerDetectionCommon {
  private val APPLIED_CONFIGS = Key.create<Map<String, Long>>("php.composer.applied.configs")

  /**
   * Only a composer.json file directly in the project's base directory counts. A missing base
   * directory, or a directory with that name, gives an empty list.
   */
  fun composerConfigs(project: Project): List<VirtualFile> =
    listOfNotNull(project.baseDir?.findChild("composer.json")?.takeIf { !it.isDirectory })

  /** The existing directories of the psr-4 and psr-0 maps of `autoload` and `autoload-dev`. */
  fun psrRoots(config: VirtualFile): List<VirtualFile> {
    val json = JsonParser.parseString(String(config.contentsToByteArray(), Charsets.UTF_8))
    if (!json.isJsonObject) return emptyList()
    val dir = config.parent ?: return emptyList()
    val paths = listOf("autoload", "autoload-dev").flatMap { section ->
      val autoload = json.asJsonObject.get(section)?.takeIf { it.isJsonObject }?.asJsonObject ?: return@flatMap emptyList()
      listOf("psr-4", "psr-0").flatMap { standard ->
        autoload.get(standard)?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.flatMap { paths(it.value) } ?: emptyList()
      }
    }
    // Empty, "." and "./" mean the config's own directory. Other paths lose trailing slashes and
    // resolve against it, e.g. "src/" finds dir/src. Unresolved paths and non-directories drop
    // out, and duplicates are removed before and after resolving.
    return paths.distinct().mapNotNull { path ->
      if (path.isEmpty() || path == "." || path == "./") dir else dir.findFileByRelativePath(path.trimEnd('/'))
    }.filter { it.isDirectory }.distinct()
  }

  private fun paths(value: JsonElement): List<String> = when {
    value.isJsonArray -> value.asJsonArray.filter { it.isJsonPrimitive }.map { it.asString }
    value.isJsonPrimitive -> listOf(value.asString)
    else -> emptyList()
  }

  fun appliedStamps(project: Project): Map<String, Long>? = project.getUserData(APPLIED_CONFIGS)

  fun stamps(configs: List<VirtualFile>): Map<String, Long> = configs.associate { it.path to it.modificationStamp }

  fun applyComposerConfigs(project: Project, configs: List<VirtualFile>) {
    val roots = configs.flatMap { psrRoots(it) }.toMutableList()
    for (module in ModuleManager.getInstance(project).modules) {
      // addSourceRoots removes from the list each root it places, so once every root has found a
      // module, the remaining modules are skipped.
      if (roots.isEmpty()) break
      val model = ModuleRootManager.getInstance(module).modifiableModel
      PhpPsrNamespaceRootDetector.addSourceRoots(model, roots)
      model.commit()
    }
    project.putUserData(APPLIED_CONFIGS, stamps(configs))
  }
}
