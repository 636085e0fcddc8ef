/*
 * Formats messages from messages.GatewayBundle with MessageFormat, looking the bundle up with the
 * default locale on every call.
 */
package com.jetbrains.gateway

import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

object GatewayBundle {
  @NonNls
  const val BUNDLE: String = "messages.GatewayBundle"

  /**
   * A key missing from the bundle makes getString throw MissingResourceException.
   */
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
