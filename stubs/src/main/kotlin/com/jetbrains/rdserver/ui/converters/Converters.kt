// Stand-in for the host's Swing-to-remote-UI converter host: the converter interface, its options and the conversion entry.
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component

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

/** No converter is loaded here, so a component converts to an empty control. */
@Suppress("UnusedReceiverParameter")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime, beConversionContext: BeConversionContext = BeConversionContext.DEFAULT): BeControl = BeControl()
