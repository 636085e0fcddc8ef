// Stand-in for the host's PlatformUtils: the product is named by the platform prefix property.
package com.intellij.util

object PlatformUtils {
  /**
   * With the property unset this stub matches no product, unlike the host, whose default prefix
   * counts as IDEA Ultimate.
   */
  private val prefix: String get() = System.getProperty("idea.platform.prefix", "")

  @JvmStatic
  fun isPhpStorm(): Boolean = prefix == "php"

  @JvmStatic
  fun isIdeaUltimate(): Boolean = prefix == "idea"

  @JvmStatic
  fun isCLion(): Boolean = prefix == "cpp"

  @JvmStatic
  fun isAppCode(): Boolean = prefix == "objc"
}
