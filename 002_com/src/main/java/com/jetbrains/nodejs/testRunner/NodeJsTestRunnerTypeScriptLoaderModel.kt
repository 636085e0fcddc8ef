/*
 * Combo box model listing every loader, with manual setup selected initially.
 */
package com.jetbrains.nodejs.testRunner

import com.intellij.ui.CollectionComboBoxModel

internal class NodeJsTestRunnerTypeScriptLoaderModel : CollectionComboBoxModel<NodeJsTestRunnerTypeScriptLoader>(
  NodeJsTestRunnerTypeScriptLoader.entries, NodeJsTestRunnerTypeScriptLoader.DEFAULT
)
