package com.jetbrains.rdserver.editors.crumbs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.intellij.ui.components.breadcrumbs.Crumb
import com.jetbrains.rd.ide.model.CrumbModel

/** The breadcrumbs of [editor] as sent to the client of [session]. */
internal fun toModel(crumbs: Iterable<Crumb>, editor: Editor, session: ClientAppSession): List<CrumbModel> =
  crumbs.map { CrumbModel(it.text, it.tooltip) }
