package com.jetbrains.php

import com.intellij.util.ui.ColumnInfo

/**
 * The package name of a dependency row, typed in by the user.
 */
internal class PackageNameColumnInfo : ColumnInfo<ComposerDependency, String>(null) {
  override fun valueOf(item: ComposerDependency): String = item.name

  override fun isCellEditable(item: ComposerDependency): Boolean = true

  override fun setValue(item: ComposerDependency, value: String) {
    // Trimmed so a name of spaces stays empty, and the row is then no dependency.
    item.name = value.trim()
  }
}
