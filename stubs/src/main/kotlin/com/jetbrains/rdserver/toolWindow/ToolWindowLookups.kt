// Stand-in for the host's look-ups of a tool window's factory and view-model extractor: none are registered here.
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor

fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? = null

fun findToolWindowFactory(id: String): Any? = null
