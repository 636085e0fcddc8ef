package com.jetbrains.php.tools.quality.laravelPint

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/**
 * The project's Laravel Pint options, edited in [LaravelPintOptionsPanel].
 */
@Service(Service.Level.PROJECT)
@State(name = "LaravelPintOptionsConfiguration", storages = [Storage("php.xml")])
class LaravelPintOptionsConfiguration : PersistentStateComponent<LaravelPintOptionsConfiguration> {
  var reformatOnlyUncommittedFiles: Boolean = false

  /** The pint.json to use; none (null) leaves Pint to find its own. */
  var pintJsonPath: String? = null

  /** Pint's own default preset is "laravel". */
  var ruleset: String? = "laravel"

  /**
   * Returning this makes these fields what the platform writes to php.xml.
   */
  override fun getState(): LaravelPintOptionsConfiguration = this

  /**
   * Each persisted field has to be copied here, or its stored value is lost on load.
   */
  override fun loadState(state: LaravelPintOptionsConfiguration) {
    reformatOnlyUncommittedFiles = state.reformatOnlyUncommittedFiles
    pintJsonPath = state.pintJsonPath
    ruleset = state.ruleset
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): LaravelPintOptionsConfiguration = project.service()
  }
}
