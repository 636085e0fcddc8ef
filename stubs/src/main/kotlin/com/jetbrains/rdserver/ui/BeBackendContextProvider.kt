// Stand-in for the host's BeBackendContextProvider: where on a client a point of the host's UI lies; no client shows it here.
package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import java.awt.Dimension

object BeBackendContextProvider {
  fun getPointContext(session: ClientAppSession, point: RelativePoint, contentSize: Dimension? = null, position: BePosition? = null): BePopupPositionContext? = null
}
