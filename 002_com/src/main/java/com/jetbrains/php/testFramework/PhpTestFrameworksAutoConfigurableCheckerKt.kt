/*
 * Works out which Composer-backed test framework clients belong to local configurations whose
 * executable paths are missing from a new set of paths. For each local configuration,
 * getComposerConfigClient finds the Composer config file and its vendor directory. It then picks
 * the registered PhpTestFrameworkComposerConfig extension whose vendor executable equals the
 * configured path. getRemovedAutoConfigurable keeps only clients whose package the composer file
 * still declares and whose framework type has sync enabled.
 */
package com.jetbrains.php.testFramework

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.composer.ComposerConfigUtils
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.ComposerUtils
import com.jetbrains.php.composer.configData.ComposerConfigClient
import com.jetbrains.php.composer.configData.ComposerConfigManager
import com.jetbrains.php.composer.lib.ComposerLibraryServiceFactory

fun getRemovedAutoConfigurable(
  project: Project,
  newExecutablePaths: Set<String>,
): List<PhpTestFrameworkComposerConfig> {
  val composerDataService = ComposerDataService.getInstance(project)
  val existingConfigurations: List<PhpTestFrameworkConfiguration> = PhpTestFrameworkSettingsManager.getInstance(project).allConfigurations.filter { it.isLocal }
  val configurationClients = existingConfigurations.map { it.executablePath to getComposerConfigClient(project, it) }
  // Configurations with no matching client are dropped, and identical path and client pairs
  // collapse into one entry.
  val prevConfigurationClients: Set<Pair<String?, PhpTestFrameworkComposerConfig?>> = configurationClients.filter { it.second != null }.toSet()
  if (prevConfigurationClients.isEmpty()) return emptyList()

  return prevConfigurationClients
    .asSequence()
    .filter { (executablePath, composerClient) ->
      composerClient != null &&
      executablePath !in newExecutablePaths &&
      hasComposerPackage(project, executablePath, composerClient) &&
      composerDataService.isTestFrameworkSyncEnabled(composerClient.frameworkType)
    }.mapNotNull { it.second }
    .toList()
}

private fun hasComposerPackage(
  project: Project,
  executablePath: String?,
  composerClient: PhpTestFrameworkComposerConfig?,
): Boolean {
  // Returns false when the path, the client or the composer file can't be resolved.
  if (executablePath == null || composerClient == null) return false
  val composerFile = ComposerConfigManager.getInstance(project).getConfigPath(executablePath)
    ?.let { ComposerUtils.refreshAndFindFileByPath(it) } ?: return false
  // The file is parsed again on each call, once for each candidate pair.
  val composerJson = ComposerConfigUtils.parseJson(composerFile)

  return composerClient.hasPackage(project, composerJson, composerFile)
}

private fun getComposerConfigClient(project: Project, configuration: PhpTestFrameworkConfiguration): PhpTestFrameworkComposerConfig? {
  if (!configuration.isLocal) return null

  val composerFile: VirtualFile? = ComposerConfigManager.getInstance(project).getConfigPath(configuration.executablePath)?.let {
    ComposerUtils.refreshAndFindFileByPath(it)
  } ?: return null
  // If any link in the chain from config path to vendor path can't be resolved, the result is
  // null, and the caller treats that as having no client.
  val vendorDir = ComposerLibraryServiceFactory.getInstance(project, composerFile).vendorDir ?: return null
  val vendorPath = vendorDir.path ?: return null
  val configClients: Sequence<PhpTestFrameworkComposerConfig> = ComposerConfigClient.EP_NAME.extensionList.asSequence()
    .filterIsInstance<PhpTestFrameworkComposerConfig>()

  // the client whose executable inside the vendor directory is the configured one
  return configClients.find { it.getExecutablePath(vendorPath) == configuration.executablePath }
}
