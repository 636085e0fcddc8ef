// Stand-in for the host's ShellCompletionSuggestion: one value offered in a completion popup.
package com.intellij.terminal.completion.spec

interface ShellCompletionSuggestion {
  val name: String
  val description: String?
}
