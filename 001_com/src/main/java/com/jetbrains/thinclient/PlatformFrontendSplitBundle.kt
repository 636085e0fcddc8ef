/*
 * Formats messages from the named resource bundle, looking the bundle up on each call and filling
 * placeholders such as {0} from params with MessageFormat.
 */
package com.jetbrains.thinclient

import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

object PlatformFrontendSplitBundle {
  @NonNls
  const val BUNDLE: String = "messages.PlatformFrontendSplitBundle"

  /**
   * A missing key throws MissingResourceException from getString.
   */
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
