/*
 * Builds the PHP smart-keys settings page on top of BeanConfigurable, bound to the
 * PhpSmartKeysConfiguration instance. Each checkbox pairs a label with a getter lambda and a
 * setter reference on that configuration, and the base class uses these to show, change and store
 * the values. The SearchableConfigurable overrides supply the page name, its id and its help
 * topic.
 */
package com.jetbrains.php.completion.smartEnter

import com.intellij.openapi.options.BeanConfigurable
import com.intellij.openapi.options.SearchableConfigurable
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.completion.smartEnter.PhpSmartKeysConfiguration.getInstance

/**
 * The bean handed to the base class is the configuration instance fetched at construction. The
 * checkbox getters fetch it again on each read.
 */
class PhpSmartKeysConfigurable : BeanConfigurable<PhpSmartKeysConfiguration>(PhpSmartKeysConfiguration.getInstance(),
                                                                             PhpBundle.message("settings.smart.keys.title")),
                                 SearchableConfigurable {
  override fun getDisplayName(): String = PhpBundle.message("configurable.PhpSmartKeysConfigurable.display.name");

  /**
   * Identifies this page among searchable configurables, so it should stay unique and unchanged
   * for anything that opens the page by id.
   */
  override fun getId(): String = "editor.preferences.phpOptions";

  /**
   * Key of the help topic opened from this page.
   */
  override fun getHelpTopic(): String = "reference.settings.editor.smart.keys.php";

  /**
   * The checkboxes are added in this order, which is the order the base class lays them out.
   */
  init {
    // The setter is a bound reference, so getInstance() is evaluated once here in init. Writes go
    // to the instance current at construction, while the getter lambda looks the instance up on
    // every call.
    checkBox(PhpBundle.message("settings.smart.keys.enable.smart.function.parameters.completion"),
             { getInstance().isSmartFunctionParametersCompletion },
             getInstance()::setSmartFunctionParametersCompletion)
    checkBox(PhpBundle.message("settings.smart.keys.select.variable.name.without.dollar.sign.on.double.click"),
             { getInstance().isSelectVariableNameWithoutDollar },
             getInstance()::setSelectVariableNameWithoutDollar)
    checkBox(PhpBundle.message("settings.smart.keys.remove.php.open.close.tags.while.pasting.in.php.context"),
             { getInstance().isRemovePhpTagsWhilePastingByDefault },
             getInstance()::setRemovePhpTagsWhilePastingByDefault)
    checkBox(PhpBundle.message("settings.smart.keys.escape.symbols.on.paste.in.string.literals"),
             { getInstance().isEscapeSymbolsInStringLiterals },
             getInstance()::setEscapeSymbolsInStringLiterals)
    checkBox(PhpBundle.message("settings.smart.keys.replace.unnecessary.double.quotes.on.paste"),
             { getInstance().isReplaceUnnecessaryDoubleQuotes },
             getInstance()::setReplaceUnnecessaryDoubleQuotes)
    checkBox(PhpBundle.message("settings.smart.keys.auto.insert.tag.after.typing"),
             { getInstance().isAutoInsertFullPhpOpenTag },
             getInstance()::setAutoInsertFullPhpOpenTag)
    checkBox(PhpBundle.message("settings.smart.keys.auto.insert.semicolon"),
             { getInstance().isAutoInsertSemicolonAfterFunctionCall },
             getInstance()::setAutoInsertSemicolonAfterFunctionCall)
    checkBox(PhpBundle.message("settings.smart.keys.find.usages.of.base.method.prompt"),
             { getInstance().isPromptFindUsagesOfBaseMethod },
             getInstance()::setPromptFindUsagesOfBaseMethod)
    checkBox(PhpBundle.message("settings.smart.keys.auto.insert.closing.html.tag.in.php.doc"),
             { getInstance().isInsertClosingHtmlTagInPhpDoc },
             getInstance()::setInsertClosingHtmlTagInPhpDoc)
  }
}
