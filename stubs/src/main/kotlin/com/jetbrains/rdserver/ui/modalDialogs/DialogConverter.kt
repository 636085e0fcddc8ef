// Stand-in for the host's DialogConverter, which turns a Swing dialog into a remote one.
package com.jetbrains.rdserver.ui.modalDialogs

import com.jetbrains.rd.ui.bedsl.extensions.ReentrancyFlag

class DialogConverter {
  val dialogResultChangeFlag: ReentrancyFlag = ReentrancyFlag()
}
