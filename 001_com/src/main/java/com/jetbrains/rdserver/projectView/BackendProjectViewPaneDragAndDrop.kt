/*
 * Wraps one project-view drag-and-drop request so that invoking the object hands it to the pane
 * binding and returns the binding's result.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult

class BackendProjectViewPaneDragAndDrop(
  private val binding: BackendProjectViewPaneBinding,
  private val dndRequest: AbstractRdProjectViewDndAction
) {
  suspend operator fun invoke(): AbstractRdProjectViewDndResult {
    return binding.dragAndDropSuspending(dndRequest)
  }
}
