// Stand-in for the host's tool-window extraction for remote clients: modes and their extension point.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.extensions.ExtensionPointName

enum class ToolWindowExtractorMode {
  DISABLE, MIRROR, FALLBACK, PROJECTOR_STEALING, PER_CLIENT, UNSUPPORTED;

  fun isUnsupported(): Boolean = this == UNSUPPORTED
}

class ToolWindowExtractorEP {
  var id: String = ""
  var mode: ToolWindowExtractorMode = ToolWindowExtractorMode.UNSUPPORTED

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<ToolWindowExtractorEP> = ExtensionPointName.create("com.intellij.toolWindowExtractor")
  }
}

interface ViewModelToolWindowFactory

interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode
}
