/*
 * Rebuilds an action's registration model with the stored converter options on every property
 * change and fires it alone on registerActions.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class ActionChangeListener(
    private val host: BackendActionsRegistrationHost,
    private val action: AnAction,
    private val options: BackendActionConverter.Options,
    private val actionsModel: AsyncActionsModel,
) : PropertyChangeListener {
    override fun propertyChange(evt: PropertyChangeEvent) {
        // A null model from the converter means nothing is fired for this event.
        val model = host.converter.createModel(action, options) ?: return
        actionsModel.registerActions.fire(arrayListOf(model))
    }
}
