// Stand-in for the protocol model of a client's project view.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class ProjectViewModel {
  val focusProjectWindow: Signal<Boolean> = Signal()
}

@Suppress("UnusedReceiverParameter")
fun IProtocol.getProjectViewModel(): ProjectViewModel = ProjectViewModel()
