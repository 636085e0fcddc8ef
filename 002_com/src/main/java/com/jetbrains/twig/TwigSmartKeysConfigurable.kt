/*
 * Builds a Twig smart-keys settings page from two check boxes bound to the shared configuration
 * instance taken at construction.
 */
package com.jetbrains.twig

import com.intellij.openapi.options.BeanConfigurable
import com.intellij.openapi.options.SearchableConfigurable
import com.jetbrains.twig.TwigBundle.message

class TwigSmartKeysConfigurable : BeanConfigurable<TwigSmartKeysConfiguration>(TwigSmartKeysConfiguration.getInstance()), SearchableConfigurable {
  init {
    // Each box reads its state through the getter reference and writes changes back through the
    // setter lambda.
    checkBox(message("smart.keys.simultaneous.delimiter.editing"), instance::isSyncDelimiterEditing) {
      instance.isSyncDelimiterEditing = it
    }
    checkBox(message("smart.keys.closing.delimiter.auto.insertion"), instance::isClosingDelimiterAutoInsertion) {
      instance.isClosingDelimiterAutoInsertion = it
    }
  }

  override fun getDisplayName(): String {
    return message("language.name")
  }

  /**
   * Fixed identifier that SearchableConfigurable uses to locate this page.
   */
  override fun getId(): String {
    return "editor.preferences.twigOptions"
  }

  override fun getHelpTopic(): String {
    return "reference.settings.editor.smart.keys.twig"
  }
}
