package com.jetbrains.rdserver.codeInsight

import com.intellij.codeInsight.navigation.CtrlMouseAction
import com.jetbrains.rd.ide.model.BrowseMode

/** The navigation a client's Ctrl+hover asks for; quick evaluation is no navigation. */
internal fun BrowseMode.toIntelliJ(): CtrlMouseAction? = when (this) {
  BrowseMode.Declaration -> CtrlMouseAction.DECLARATION
  BrowseMode.TypeDeclaration -> CtrlMouseAction.TYPE_DECLARATION
  BrowseMode.Implementation -> CtrlMouseAction.IMPLEMENTATION
  // Callers must treat null as "no navigation" rather than as a failed lookup.
  BrowseMode.QuickEvaluation -> null
}
