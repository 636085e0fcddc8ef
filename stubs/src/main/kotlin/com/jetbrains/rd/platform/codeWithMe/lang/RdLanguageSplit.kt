// Stand-in for the host's language-split helpers: which plug-in modules and extensions run on the frontend or backend.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor

class RdLanguageSplitHelper(private val moduleType: ModuleType) {
  /** The stand-in reads no module layout from plug-in descriptors, so it finds no modules. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): ModulesInfo = ModulesInfo(emptyList(), emptyList())

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE)),
      BACKEND(setOf(ModuleType.BE)),
      COMMON(setOf(ModuleType.COMMON)),
    }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val isAllowed: Boolean, val severity: String,
                             val implementationList: List<String>)

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}

/** Asks the backend for its modules; no backend is connected to the stand-in, so it has none. */
class RdLanguageSplitRpc {
  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    RdLanguageSplitHelper.Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    private val instance = RdLanguageSplitRpc()
    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
