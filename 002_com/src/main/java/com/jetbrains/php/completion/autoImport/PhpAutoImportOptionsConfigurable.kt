/*
 * Builds the PHP section of the IDE's auto-import settings page with the Kotlin UI DSL, binding
 * each control straight to the state object of PhpAutoImportConfiguration. The state is fetched
 * once when the content is created, and every getter and setter lambda reads and writes that same
 * object. Combo boxes show enum values but store ints: paste handling as its code, and
 * global-space behaviors as ordinals decoded by fromCode.
 */
package com.jetbrains.php.completion.autoImport

import com.intellij.application.options.editor.AutoImportOptionsProvider
import com.intellij.openapi.options.UiDslUnnamedConfigurable
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.EnumComboBoxModel
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.listCellRenderer.textListCellRenderer
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.GlobalSymbolBehavior
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.GlobalSymbolBehavior.PREFER_FALLBACK
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.GlobalSymbolBehavior.PREFER_FQN
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.GlobalSymbolBehavior.PREFER_IMPORT
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.ImportOnPaste
import javax.swing.ListCellRenderer

internal class PhpAutoImportOptionsConfigurable : UiDslUnnamedConfigurable.Simple(), AutoImportOptionsProvider {

  /**
   * One renderer shared by the three global-space combo boxes; the when must also cover null
   * because the item type is nullable, and null renders as an empty string.
   */
  private val globalSymbolBehaviorRenderer: ListCellRenderer<GlobalSymbolBehavior?> = textListCellRenderer {
    when (it) {
      PREFER_IMPORT -> PhpBundle.message("auto.import.from.global.space.prefer.import")
      PREFER_FQN -> PhpBundle.message("auto.import.from.global.space.prefer.fqn")
      PREFER_FALLBACK -> PhpBundle.message("auto.import.from.global.space.prefer.fallback")
      null -> ""
    }
  }

  override fun Panel.createContent() {
    // Captured once so the reset and apply lambdas below all work on one state instance.
    val settings = PhpAutoImportConfiguration.getInstance().state

    group(PhpBundle.message("border.title.php")) {
      row(PhpBundle.message("label.insert.imports.on.paste")) {
        // The setter uses !!, so applying with no selected item throws rather than storing a
        // default.
        comboBox(EnumComboBoxModel(PhpAutoImportConfiguration.ImportOnPaste::class.java),
                 textListCellRenderer {
                   // Labels come from the enum constant name, lowercased then capitalized, so a
                   // name like FOO_BAR would show as Foo_bar.
                   it?.let { value -> StringUtil.capitalize(StringUtil.toLowerCase(value.name)) }
                 }
        )
          .bindItem({ ImportOnPaste.fromCode(settings.importOnPaste) }, { settings.importOnPaste = it!!.code })
      }
      row {
        checkBox(PhpBundle.message("auto.import.in.file.scope"))
          .bindSelected(settings::isAutoImportInFileScope, settings::setAutoImportInFileScope)
      }
      row {
        checkBox(PhpBundle.message("auto.import.in.namespace.scope"))
          .bindSelected(settings::isAutoImportInNamespaceScope, settings::setAutoImportInNamespaceScope)
      }
      group(PhpBundle.message("auto.import.from.global.space")) {
        row (PhpBundle.message("auto.import.from.global.space.class")) {
          // Classes offer only PREFER_IMPORT and PREFER_FQN, while functions and constants offer
          // every constant of the enum. The setter stores the ordinal and the getter decodes with
          // fromCode, so both must use the same numbering.
          comboBox(listOf(PREFER_IMPORT, PREFER_FQN), globalSymbolBehaviorRenderer)
            .bindItem({ GlobalSymbolBehavior.fromCode(settings.classesFromGlobalSpaceBehavior) }, { settings.classesFromGlobalSpaceBehavior = (it!!).ordinal })
        }
        row (PhpBundle.message("auto.import.from.global.space.function")) {
          comboBox(EnumComboBoxModel(GlobalSymbolBehavior::class.java), globalSymbolBehaviorRenderer)
            .bindItem({ GlobalSymbolBehavior.fromCode(settings.functionFromGlobalSpaceBehavior) }, { settings.functionFromGlobalSpaceBehavior = (it!!).ordinal })
        }
        row (PhpBundle.message("auto.import.from.global.space.constant")) {
          comboBox(EnumComboBoxModel(GlobalSymbolBehavior::class.java), globalSymbolBehaviorRenderer)
            .bindItem({ GlobalSymbolBehavior.fromCode(settings.constantFromGlobalSpaceBehavior) }, { settings.constantFromGlobalSpaceBehavior = (it!!).ordinal })
        }
      }
    }
  }
}
