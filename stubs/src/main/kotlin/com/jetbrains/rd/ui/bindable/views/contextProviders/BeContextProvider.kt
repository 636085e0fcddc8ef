// Stand-in for the host's popup context provider: no component of a context is shown.
package com.jetbrains.rd.ui.bindable.views.contextProviders

import com.intellij.openapi.project.Project
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import java.awt.Component

object BeContextProvider {
  fun getPointFromContext(project: Project?, context: BePopupPositionComponentContext, component: Component?): RelativePoint? = null
}
