/*
 * Orders two strings by how each compares, as a version, against the fixed packageName, then
 * compares those two results.
 */
package com.jetbrains.php.terminal

import com.intellij.webcore.packaging.PackageVersionComparator
import kotlin.comparisons.compareValues

internal class PackageNameVersionComparator(private val packageName: String) : Comparator<String> {
  override fun compare(a: String, b: String): Int {
    val distA = PackageVersionComparator.VERSION_COMPARATOR.compare(a, packageName)
    val distB = PackageVersionComparator.VERSION_COMPARATOR.compare(b, packageName)
    // For example, distA -1 and distB 1 give a negative value, so a sorts first.
    return compareValues(distA, distB)
  }
}
