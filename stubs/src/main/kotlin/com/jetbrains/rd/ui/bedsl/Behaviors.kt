// Stand-in for the host's remote UI DSL's behaviours: key and mouse actions a client may trigger on a control.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

private fun BeControl.behavior(): BeBehaviorControl = this as? BeBehaviorControl ?: BeBehaviorControl(this)

fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl =
  behavior().apply { shortcuts += shortcut to action }

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl =
  behavior().apply { doubleClick.advise(lifetime) { action() } }
