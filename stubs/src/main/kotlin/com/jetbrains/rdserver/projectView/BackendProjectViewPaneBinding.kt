// Stand-in for the host's BackendProjectViewPaneBinding: the project view pane shown to a client; none is shown here.
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.rd.ide.model.RdFileId

abstract class BackendProjectViewPaneBinding {
  abstract suspend fun dragAndDropSuspending(request: AbstractRdProjectViewDndAction): AbstractRdProjectViewDndResult

  abstract suspend fun selectSuspending(id: Int?)

  abstract suspend fun selectFromFrontend(fileId: RdFileId?, path: String?, requestFocus: Boolean)
}
