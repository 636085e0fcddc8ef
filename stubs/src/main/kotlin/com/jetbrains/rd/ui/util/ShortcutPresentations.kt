// Stand-in for the host's shortcut presentation: the text of each shortcut of a set.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = shortcuts.map { it.toString() }
