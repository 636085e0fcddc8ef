/*
 * Reads the "module" string under "compilerOptions" once at construction, then turns it into a
 * module target lazily on first access.
 */
package com.jetbrains.nodejs.tsnode

import com.intellij.json.psi.JsonObject
import com.intellij.lang.javascript.config.JSModuleTarget
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigParsingUtil

class TsNodeConfig(jsonObject: JsonObject) {

  /**
   * Stays null when no raw module string was read; otherwise resolved once and cached.
   */
  val module: JSModuleTarget? by lazy {
    rawModule?.let { JSModuleTarget.resolveRawValue(it) }
  }

  private val rawModule: String?

  init {
    val compilerOptions = TypeScriptConfigParsingUtil.getObjectOfProperty(jsonObject, "compilerOptions")
    rawModule = TypeScriptConfigParsingUtil.getStringOption(compilerOptions, "module")
  }
}
