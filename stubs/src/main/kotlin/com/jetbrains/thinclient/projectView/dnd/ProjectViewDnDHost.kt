// Stand-in for the host's drag source of the frontend project view and its drop requests to the backend; no backend runs them.
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDSource
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane

class ThinClientDnDSource(val pane: ThinClientProjectViewPane) : DnDSource

@Suppress("UNUSED_PARAMETER")
fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
}
