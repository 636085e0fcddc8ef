/*
 * Lists the TypeScript loader choices for the Node test runner, each carrying a localized label
 * used as its display text. valueOfOrDefault maps a stored name back to a constant and falls back
 * to manual setup.
 */
package com.jetbrains.nodejs.testRunner

import com.jetbrains.nodejs.NodeJSBundle
import java.util.function.Supplier
import org.jetbrains.annotations.PropertyKey

internal enum class NodeJsTestRunnerTypeScriptLoader(labelId: @PropertyKey(resourceBundle = "messages.NodeJSBundle") String) {
  TS_NODE("rc.nodejs.test.runner.type_script_loader.ts_node"),
  TSX("rc.nodejs.test.runner.type_script_loader.tsx"),
  MANUAL_SETUP_IN_NODE_OPTION("rc.nodejs.test.runner.type_script_loader.manual_setup_in_node_option");

  val label: Supplier<String> = NodeJSBundle.messagePointer(labelId)

  /**
   * The combo box shows the label, so toString must not be used to persist the value.
   */
  override fun toString(): String = label.get()

  companion object {
    val DEFAULT: NodeJsTestRunnerTypeScriptLoader = MANUAL_SETUP_IN_NODE_OPTION

    // valueOf is case-sensitive, so "tsx" or any unknown name yields DEFAULT.
    fun valueOfOrDefault(language: String): NodeJsTestRunnerTypeScriptLoader {
      return try {
        NodeJsTestRunnerTypeScriptLoader.valueOf(language)
      }
      catch (ignore: Exception) {
        DEFAULT
      }
    }
  }
}
