/*
 * Runs when a project opens: if the Composer configs' stamps differ from the last applied ones, it
 * applies them in a write action, then refreshes Composer state. Only a project that had no source
 * roots before that step goes on to PSR root detection. Roots found under the base directory are
 * kept only when no Composer autoload root contains them. The survivors become source roots in
 * each module whose content root holds one of them.
 */
package com.jetbrains.php.roots

import com.intellij.openapi.application.readAction
import com.intellij.openapi.application.smartReadAction
import com.intellij.openapi.application.writeAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.progress.blockingContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.composer.ComposerDetectionManager

internal suspend fun PhpDetectPsrRootsOnProjectOpen.processRoots(project: Project) {
  val existedRoots = ProjectRootManager.getInstance(project).contentSourceRoots
  // smartReadAction waits until indexing is done, so the config lookup can use indexes.
  val composerConfigs = smartReadAction(project) { ComposerDetectionCommon.composerConfigs(project) }

  if (isChanged(project, composerConfigs)) {
    writeAction {
      ComposerDetectionCommon.applyComposerConfigs(project, composerConfigs)
    }
  }
  blockingContext {
    ComposerDetectionManager.refreshProjectState(project)
  }

  // Roots are only detected when the project has no source roots yet
  if (existedRoots.isNotEmpty()) return
  // A project with a null baseDir yields an empty list here, so the function returns at the next
  // check.
  val roots = smartReadAction(project) { root(project) }

  val uncontrolledRoots = smartReadAction(project) { filterOutControlledByComposer(project, roots) }.toMutableList()
  if (uncontrolledRoots.isEmpty()) return

  val modules = readAction { ModuleManager.getInstance(project).modules }
  modules.forEach { module ->
    readAction { root(module, uncontrolledRoots) } ?: return@forEach
    // The model is taken in a read action, filled outside it, and committed only inside a write
    // action.
    val model = readAction { ModuleRootManager.getInstance(module).modifiableModel }
    PhpPsrNamespaceRootDetector.addSourceRoots(model, uncontrolledRoots)
    writeAction { model.commit() }
  }

  if (uncontrolledRoots.isNotEmpty()) return

  PhpPsrNamespaceNotifier.showNotification(
    project, PhpBundle.message("actions.detect.namespace.roots.notification.title"), PhpBundle.message("found.roots.configured"),
    PhpPsrNamespaceNotifier.createRevertAction(PhpBundle.message("psr.roots.revert")),
    PhpPsrNamespaceNotifier.createViewAction(project, PhpBundle.message("actions.detect.namespace.roots.view.configuration"))
  )
}

/** On project open, applies the Composer autoload roots and detects PSR-0 namespace roots as source roots. */
class PhpDetectPsrRootsOnProjectOpen : ProjectActivity {
  override suspend fun execute(project: Project) {
    // The default project template is skipped.
    if (project.isDefault) return
    processRoots(project)
  }

  /**
   * Comparing stamps lets an unchanged set of configs skip the write action on every open.
   */
  internal fun isChanged(project: Project, composerConfigs: List<VirtualFile>): Boolean =
    ComposerDetectionCommon.appliedStamps(project) != ComposerDetectionCommon.stamps(composerConfigs)

  internal fun root(project: Project): List<VirtualFile> =
    project.baseDir?.let { PhpPsrNamespaceRootDetector.detectRoots(it) } ?: emptyList()

  /** Drops the roots that lie in a directory the Composer autoload config already names. */
  internal fun filterOutControlledByComposer(project: Project, roots: List<VirtualFile>): List<VirtualFile> {
    val composerRoots = ComposerDetectionCommon.composerConfigs(project).flatMap { ComposerDetectionCommon.psrRoots(it) }
    // With strict set to false, a root equal to a Composer root is also dropped, as well as any
    // root below one, e.g. src/App under src.
    return roots.filter { root -> composerRoots.none { VfsUtilCore.isAncestor(it, root, false) } }
  }

  /** The content root of the module that holds one of the roots, or null when it holds none. */
  internal fun root(module: Module, roots: List<VirtualFile>): VirtualFile? =
    ModuleRootManager.getInstance(module).contentRoots.firstOrNull { contentRoot ->
      roots.any { VfsUtilCore.isAncestor(contentRoot, it, false) }
    }
}
