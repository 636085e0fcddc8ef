/*
 * A table column that reads and writes a dependency's version string through the given property
 * reference. Its combo-box editor lists versions fetched for the package named in the linked name
 * column, and rows without a package name cannot be edited.
 */
package com.jetbrains.php

import com.intellij.openapi.ui.ComboBoxTableRenderer
import com.intellij.util.ui.ColumnInfo
import com.jetbrains.php.composer.ComposerCreateProjectForm
import javax.swing.table.TableCellEditor
import kotlin.reflect.KMutableProperty1

internal class PackageVersionColumn(private val property: KMutableProperty1<ComposerDependency, String>,
                                    private val nameColumnInfo: PackageNameColumnInfo)
  : ColumnInfo<ComposerDependency, String>(null) {

  override fun valueOf(item: ComposerDependency): String = property.get(item)

  override fun isCellEditable(item: ComposerDependency): Boolean {
    // A version can only be chosen once the row has a package name.
    return nameColumnInfo.valueOf(item).isNotEmpty()
  }

  // Offers the known versions of the chosen package; empty while no package name is set
  override fun getEditor(item: ComposerDependency): TableCellEditor {
    val packageName = nameColumnInfo.valueOf(item)
    if (packageName.isEmpty()) {
      return ComboBoxTableRenderer(emptyArray<String>())
    }
    // Versions are fetched again each time an editor is created; one click opens the editor.
    return ComboBoxTableRenderer(ComposerCreateProjectForm.getPackageVersions(packageName).toTypedArray())
      .withClickCount(1)
  }

  override fun setValue(item: ComposerDependency, value: String) = property.set(item, value)
}
