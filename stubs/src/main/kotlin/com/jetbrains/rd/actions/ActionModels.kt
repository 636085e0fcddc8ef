// Stand-in for the host's action protocol helpers: ids of dynamic actions and presentations as models.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import java.util.WeakHashMap

class DynamicActionsIdHolder {
  private val ids = WeakHashMap<AnAction, String>()

  fun getOrCreateId(action: AnAction): String = synchronized(ids) { ids.getOrPut(action) { "dynamic." + (ids.size + 1) } }
}

fun Presentation.toModel(action: AnAction): ActionRegistrationModel = ActionRegistrationModel(action.javaClass.name)
