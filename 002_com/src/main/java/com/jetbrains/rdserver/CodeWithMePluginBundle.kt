/*
 * Looks up the backend's localized messages by key in the messages.CodeWithMePluginBundle resource
 * bundle and formats them with MessageFormat.
 */
package com.jetbrains.rdserver

import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

@NonNls
private const val BUNDLE = "messages.CodeWithMePluginBundle"

/** Messages of the remote-development backend. */
object CodeWithMePluginBundle {
  /**
   * An absent key throws MissingResourceException, and params fill the {0}, {1}… placeholders in
   * order.
   */
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
