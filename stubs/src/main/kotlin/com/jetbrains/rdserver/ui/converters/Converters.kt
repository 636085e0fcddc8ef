// Stand-in for the host's Swing-to-remote-UI converter host: the converter interface, its options and the conversion entry.
package com.jetbrains.rdserver.ui.converters

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.lang.reflect.ParameterizedType

enum class BeConversionContext { DEFAULT, POPUP, SCROLL_PANE, TREE_GRID, LUX }

/** Converts one kind of Swing component to the control a client shows. */
interface RdConverter<T> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

data class ConversionSettings(val trackChanges: Boolean, val componentId: String?, val conversionContext: BeConversionContext)

class TrackOptions(
  val session: ClientAppSession,
  val isExtendedStyle: Boolean = true,
  val convertContainer: Boolean = true,
  val trackChanges: Boolean = true,
  val componentId: String? = null,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val cellValueGetter: (() -> Any?)? = null,
  val cellStringValueGetter: (() -> String?)? = null,
  val modelChangeTrack: Boolean = trackChanges,
  val componentChangeTrack: Boolean = trackChanges,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
) {
  val conversionSettings: ConversionSettings get() = ConversionSettings(trackChanges, componentId, conversionContext)
}

/** The registered rdserver.converter classes by the component class each converts (read without loading them). */
private val converterClasses: Map<Class<*>, Class<*>> by lazy {
  Main.readDescriptor("/META-INF/plugin.xml") { it.tagName == "rdserver.converter" }.associate { registration ->
    val converterClass = Class.forName(registration.getAttribute("implementation"), false, RdConverter::class.java.classLoader)
    val type = converterClass.genericInterfaces.filterIsInstance<ParameterizedType>().first { it.rawType == RdConverter::class.java }.actualTypeArguments[0]
    ((if (type is ParameterizedType) type.rawType else type) as Class<*>) to converterClass
  }
}

/** Converts with the converter registered for the component's class or its nearest superclass; with none, to an empty control. */
@Suppress("UNCHECKED_CAST")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime, beConversionContext: BeConversionContext = BeConversionContext.DEFAULT): BeControl {
  val converterClass = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOfOrNull { converterClasses[it] } ?: return BeControl()
  val converter = (ApplicationManager.getApplication() as ComponentManagerImpl).instantiate(converterClass) as RdConverter<Component>
  return converter.convert(this, trackOptions, lifetime)
}
