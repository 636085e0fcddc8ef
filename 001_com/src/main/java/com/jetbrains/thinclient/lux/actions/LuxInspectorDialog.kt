package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.observable.properties.AtomicProperty
import java.awt.Component

/** The Lux inspector: the component picked in it, if any. */
internal class LuxInspectorDialog {
    /**
     * Null while nothing is picked; listeners are told of every change.
     */
    val selectedComponent: AtomicProperty<Component?> = AtomicProperty(null)
}
