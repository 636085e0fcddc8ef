// Stand-in for the host's PlatformUtils: the product is named by the platform prefix property.
package com.intellij.util

object PlatformUtils {
  private val prefix: String get() = System.getProperty("idea.platform.prefix", "")

  @JvmStatic
  fun isPhpStorm(): Boolean = prefix == "PhpStorm"

  @JvmStatic
  fun isCLion(): Boolean = prefix == "CLion"

  @JvmStatic
  fun isAppCode(): Boolean = prefix == "AppCode"
}
