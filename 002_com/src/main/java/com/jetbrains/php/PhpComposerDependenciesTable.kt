package com.jetbrains.php

import com.intellij.execution.util.ListTableWithButtons
import com.intellij.util.ui.ListTableModel

/**
 * The packages to require in the new project's composer.json: a package name and a version per row. A new row
 * asks for any version until one is picked.
 */
internal class PhpComposerDependenciesTable : ListTableWithButtons<ComposerDependency>() {
  /** The rows that name a package; a row left without a name is not a dependency. */
  val dependencies: List<ComposerDependency>
    get() = elements.filter { it.name.isNotEmpty() }

  override fun createListModel(): ListTableModel<ComposerDependency> {
    val nameColumn = PackageNameColumnInfo()
    return ListTableModel(nameColumn, PackageVersionColumn(ComposerDependency::version, nameColumn))
  }

  /**
   * "*" is Composer's any-version constraint and stays until the user picks a version.
   */
  override fun createElement(): ComposerDependency = ComposerDependency("", "*")

  /**
   * This agrees with the dependencies filter: a row without a name counts as empty.
   */
  override fun isEmpty(element: ComposerDependency): Boolean = element.name.isEmpty()

  /**
   * A separate object, because the fields are mutable and edits to the copy must not reach the
   * original.
   */
  override fun cloneElement(variable: ComposerDependency): ComposerDependency =
    ComposerDependency(variable.name, variable.version)

  override fun canDeleteElement(selection: ComposerDependency): Boolean = true
}
