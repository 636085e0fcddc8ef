package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.initDefaultProperties
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with the properties of the Swing component it was made from. */
internal object ComponentPropertiesTrackerUtil {
  /** Copies visibility, enabled state, focusability and tooltip now and, when component changes are tracked, on each change. */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    // Copied once even when tracking is off, so the control starts in step.
    control.initDefaultProperties(component)
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { control.initDefaultProperties(component) }
    // The listener is added only while the lifetime is alive and removed when it ends; a lifetime
    // already ended adds nothing.
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
  }

  /** Passes the client property [name] to [onChange] now and, when component changes are tracked, on each change. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, onChange: (Any?) -> Unit) {
    onChange(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    // Takes the event's new value instead of reading the component again.
    val listener = PropertyChangeListener { onChange(it.newValue) }
    // Listens to this one property name only, so other changes do not call onChange.
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
