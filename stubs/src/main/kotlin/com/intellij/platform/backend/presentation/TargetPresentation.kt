// Stand-in for the host's TargetPresentation: a presentable text.
package com.intellij.platform.backend.presentation

class TargetPresentation private constructor(val presentableText: String) {
  /**
   * Keeps only the text; the platform's builder also takes an icon and location text.
   */
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    @JvmStatic fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
