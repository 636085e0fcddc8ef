/*
 * Helpers for running TypeScript tests under Node. They find test files by glob under a project
 * content directory, locate and parse the nearest tsconfig, decide whether ts-node should run as
 * ESM, and pick the Node option that preloads ts-node or tsx.
 * tryResolveTsPreloadingSpecificModuleOption combines the package.json module type with either the
 * tsconfig module target (ts-node) or the interpreter version (tsx). The two descriptors name the
 * loader packages that findNodejsLoaderPackagesForContext looks up.
 */
package com.jetbrains.nodejs.testRunner

import com.intellij.javascript.nodejs.PackageJsonData
import com.intellij.javascript.nodejs.execution.NodeTargetRun
import com.intellij.javascript.nodejs.util.NodePackage
import com.intellij.javascript.nodejs.util.NodePackageDescriptor
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil
import com.intellij.lang.javascript.config.JSModuleTarget
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigService
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigServiceImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.getPathMatcher
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.nodejs.tsnode.getTsNodeConfig
import java.nio.file.Path

internal val TS_NODE_PACKAGE_DESCRIPTOR: NodePackageDescriptor = NodePackageDescriptor("ts-node")

internal val TSX_PACKAGE_DESCRIPTOR: NodePackageDescriptor = NodePackageDescriptor("tsx")

/**
 * The glob is matched against the path relative to lookupDir, but the processor gets the path
 * relative to rootDir. For example, with rootDir /p, lookupDir /p/test and file /p/test/b.spec.ts,
 * "b.spec.ts" is tested and, if accepted, "test/b.spec.ts" is passed on.
 */
internal fun iterateContentUnderDirectoryByGlobPattern(
  project: Project,
  rootDir: VirtualFile,
  globPattern: String,
  processor: (VirtualFile, Path) -> Boolean,
  lookupDir: VirtualFile = rootDir
) {
  val rootPath = Path.of(rootDir.path)
  val lookupPath = Path.of(lookupDir.path)
  val matcher = getPathMatcher(globPattern)
  // Returning the processor's false stops the walk, while directories and non-matching files
  // return true so the walk continues.
  ProjectFileIndex.getInstance(project).iterateContentUnderDirectory(lookupDir) { file ->
    if (!file.isDirectory) {
      val fullPath = Path.of(file.path)
      val relativePathFormLookup = lookupPath.relativize(fullPath)
      if (matcher.matches(relativePathFormLookup)) {
        val relativePathFromRoot = rootPath.relativize(fullPath)
        return@iterateContentUnderDirectory processor(file, relativePathFromRoot)
      }
    }
    true
  }
}

/**
 * The processor always returns true, so every matching file is collected, and the result is empty
 * when nothing matches.
 */
internal fun findTestFilesByGlob(
  project: Project,
  rootDir: VirtualFile,
  globPattern: String,
  lookupDir: VirtualFile = rootDir
): List<String> {
  val paths = ArrayList<String>()
  iterateContentUnderDirectoryByGlobPattern(project, rootDir, globPattern, { _, relativePath ->
    paths.add(relativePath.toString())
    true
  }, lookupDir)
  return paths
}

/**
 * The search runs with true first and falls back to false only when that finds nothing; the first
 * found config is parsed inside a read action, and null means no tsconfig was found.
 */
internal fun findTsConfigForTsNode(project: Project, workingDir: VirtualFile): TypeScriptConfig? {
  var tsConfigFiles = TypeScriptConfigServiceImpl.getNearestParentTsConfigs(workingDir, true)
  if (tsConfigFiles.isEmpty()) {
    tsConfigFiles = TypeScriptConfigServiceImpl.getNearestParentTsConfigs(workingDir, false)
  }
  val tsConfigFile = tsConfigFiles.firstOrNull() ?: return null
  val tsService = TypeScriptConfigService.Provider.get(project)
  return ApplicationManager.getApplication().runReadAction(Computable { tsService.parseConfigFile(tsConfigFile) })
}

/**
 * Only NODENEXT and OTHER count as ESM; every other target is treated as non-ESM.
 */
internal fun isEsmModuleTarget(jsModuleTarget: JSModuleTarget): Boolean {
  return jsModuleTarget == JSModuleTarget.NODENEXT || jsModuleTarget == JSModuleTarget.OTHER
}

/**
 * A module set in the ts-node section of the tsconfig overrides the top-level module, and a
 * missing tsconfig means non-ESM.
 */
internal fun isEsmTypeForTsNode(project: Project, workingDir: VirtualFile): Boolean {
  val tsConfig = findTsConfigForTsNode(project, workingDir)
  if (tsConfig == null) return false
  val tsNodeConfig = getTsNodeConfig(tsConfig)
  val module = tsNodeConfig?.module ?: tsConfig.module
  return isEsmModuleTarget(module)
}

/**
 * Returns the Node option that preloads the chosen loader, or null for manual setup.
 */
internal fun tryResolveTsPreloadingSpecificModuleOption(
  project: Project,
  targetRun: NodeTargetRun,
  typescriptLoader: NodeJsTestRunnerTypeScriptLoader,
  workingDir: VirtualFile,
  startFileOrDir: VirtualFile
): String? {
  val packageJson = PackageJsonUtil.findUpPackageJson(startFileOrDir)
  // A missing package.json counts as not module type.
  val isEsmByPackageJson = packageJson?.let { PackageJsonData.getOrCreate(it).isModuleType } ?: false
  return when (typescriptLoader) {
    NodeJsTestRunnerTypeScriptLoader.TS_NODE -> {
      // Both sources must agree on ESM, and the tsconfig is only read when package.json is module
      // type.
      val isEsm = isEsmByPackageJson && isEsmTypeForTsNode(project, workingDir)
      if (isEsm) "--loader ts-node/esm" else "--require ts-node/register"
    }
    NodeJsTestRunnerTypeScriptLoader.TSX -> {
      if (isEsmByPackageJson) {
        // An unknown cached version falls back to "--loader", so Node 18.18 or an unread version
        // both get "--loader tsx/esm" while 18.19 gets "--import".
        val nodeVersion = targetRun.interpreter.cachedVersion?.get()
        // "--import" is used only on Node versions known to support it (20.6+ or 18.19+)
        if (nodeVersion != null &&
            (nodeVersion.isGreaterOrEqualThan(20, 6, 0) || nodeVersion.major == 18 && nodeVersion.minor >= 19)) {
          "--import tsx/esm"
        }
        else {
          "--loader tsx/esm"
        }
      }
      else {
        "--require tsx/cjs"
      }
    }
    else -> null
  }
}

/**
 * Returns the copies of the described package that listAvailable reports for the project and the
 * optional local context.
 */
internal fun findNodejsLoaderPackagesForContext(project: Project, packageDescriptor: NodePackageDescriptor, localContext: VirtualFile?): List<NodePackage> {
  return packageDescriptor.listAvailable(project, null, localContext, false, true)
}
