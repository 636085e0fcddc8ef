/*
 * Looks up localized messages by key. On each call, message asks ResourceBundle for
 * messages.PhpSharedIndexesBundle and fills the placeholders from params with MessageFormat; a
 * missing key throws MissingResourceException.
 */
package com.jetbrains.php.index

import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

@NonNls
private const val BUNDLE = "messages.PhpSharedIndexesBundle"

object PhpSharedIndexesBundle {
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
