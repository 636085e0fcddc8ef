/*
 * Mirrors the project's IDE status bar to a remote client through a protocol StatusBarModel and
 * sends the client's clicks back as synthetic Swing mouse events. Once the client has status bar
 * widget access, a UI-thread job replays every existing widget through a StatusBarListener and
 * then subscribes that listener to later additions, updates and removals. Custom widgets become
 * tracked component controls, while other widgets become presentation models whose fields are
 * copied from the widget's presentation. The companion object holds a string table that is built
 * once and decoded lazily by index, with each result cached.
 */
package com.jetbrains.rdserver.status

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.wm.CustomStatusBarWidget
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarListener
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.IdeStatusBarImpl
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ide.model.CustomWidgetModel
import com.jetbrains.rd.ide.model.IconWidgetPresentationModel
import com.jetbrains.rd.ide.model.MouseEventModel
import com.jetbrains.rd.ide.model.MultipleTextValuesWidgetPresentationModel
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.RectangleModel
import com.jetbrains.rd.ide.model.StatusBarModel
import com.jetbrains.rd.ide.model.TextWidgetPresentationModel
import com.jetbrains.rd.ide.model.WidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ide.model.statusBarModel
import com.jetbrains.rd.platform.codeWithMe.toolWindow.fromModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent

class BackendStatusBarHost(private val session : ClientProjectSession) : LifetimedService() {
  /**
   * Set only after the permission check passes, so it stays uninitialized for clients without
   * widget access; the listener that reads it is registered only after the assignment.
   */
  lateinit var statusBarModel: StatusBarModel
  init {
    serviceLifetime.launchOnUi {
      if (!ClientPermissionManager.getInstance(session).hasStatusBarWidgetAccess()) return@launchOnUi
      statusBarModel = session.protocolModel.statusBarModel
      // A project without a status bar leaves the model empty and registers no listener.
      val statusBar = WindowManager.getInstance().getStatusBar(session.project) ?: return@launchOnUi
      if (statusBar is IdeStatusBarImpl) {
        val fileEditorManager = GuestFileEditorManager.getInstance(session)
        // The real status bar reports on the editor selected in this client's guest editor
        // manager; clearing the provider when the service lifetime ends returns it to its default
        // source.
        statusBar.setEditorProvider { fileEditorManager.selectedEditor }
        serviceLifetime.onTermination {
          statusBar.setEditorProvider(null)
        }
      }
      val listener = object : StatusBarListener {
        override fun widgetAdded(widget: StatusBarWidget, anchor: String?) {
          // Widgets with no resolvable component, or with no supported presentation, are not
          // mirrored at all.
          val component = getWidgetComponent(widget, statusBar) ?: return
          val model = toProtocol(widget, anchor ?: "", component) ?: return
          // Keyed by widget ID, so a second add with the same ID replaces the earlier model.
          statusBarModel.id2Widgets[widget.ID()] = model
        }

        override fun widgetUpdated(id: String) {
          val widget = statusBar.getWidget(id) ?: return
          updateWidget(id, widget)
        }

        override fun widgetRemoved(id: String) {
          statusBarModel.id2Widgets.remove(id)
        }
      }
      // Existing widgets are pushed through the same add path before subscribing, so the client
      // starts with the current bar and then receives incremental changes.
      statusBar.allWidgets?.forEach { widget ->
        listener.widgetAdded(widget, statusBar.getWidgetAnchor(widget.ID()))
      }
      // The listener is tied to this service as its disposable parent, so it is detached when the
      // service is disposed.
      statusBar.addListener(listener, this@BackendStatusBarHost)
    }
  }

  /**
   * Prefers the component the status bar itself holds for the widget ID and falls back to a custom
   * widget's own component; any other widget without a registered component yields null.
   */
  fun getWidgetComponent(widget: StatusBarWidget, statusBar: StatusBar): JComponent? {
    if (statusBar is IdeStatusBarImpl) {
      val component = statusBar.getWidgetComponent(widget.ID())
      if (component != null)
        return component
    }
    if (widget is CustomStatusBarWidget)
      return widget.component
    return null
  }

  fun updateWidget(widgetId: String, widget: StatusBarWidget) {
    // Custom widgets need no push here because their control is kept current by the listeners
    // attached in customStatusBarWidgetToProtocol.
    if (widget is CustomStatusBarWidget) return
    val widgetModel = statusBarModel.id2Widgets[widgetId] ?: return
    if (widgetModel is PredefinedWidgetModel) {
      widgetModel.presentation.updateFrom(widget.presentation)
      // Values are copied into the existing model in place, then the updated signal tells the
      // client to re-read them.
      widgetModel.updated.fire(Unit)
    }
  }

  fun toProtocol(statusBarWidget: StatusBarWidget, anchor: String, component: JComponent): WidgetModel? {
    if (statusBarWidget is CustomStatusBarWidget)
      return customStatusBarWidgetToProtocol(anchor, component)

    // A widget whose presentation is null, or of a kind not handled below, returns null and is
    // skipped by the caller.
    return PredefinedWidgetModel(statusBarWidget.presentation?.toProtocol(component) ?: return null, anchor)
  }

  private fun customStatusBarWidgetToProtocol(anchor: String, component: JComponent): WidgetModel {
    // Converts the Swing component into a control model tied to the service lifetime, then mirrors
    // its enabled and visible state; a hidden component maps to Collapsed.
    val control = component.toBeModel(TrackOptions(session.appSession), serviceLifetime)
    val model = CustomWidgetModel(control, anchor)
    control.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
    control.enabled.set(component.isEnabled)
    // A client click is replayed as a synthetic press sequence on the real component, using the
    // bounds the client reports.
    model.click.advise(serviceLifetime) { bounds ->
      click(component, bounds)
    }

    // Re-syncs the enabled flag whenever the property named by the decoded string changes.
    component.addPropertyChangeListener(decodeString(1948617690 - 8165, -1948617690 - -8826, 41354291490299L.toInt())) {
      control.enabled.set(component.isEnabled)
    }
    // Hierarchy events cover visibility changes that do not fire a property change.
    component.addHierarchyListener {
      control.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
    }

    return model
  }

  private fun StatusBarWidget.WidgetPresentation.toProtocol(component: JComponent): WidgetPresentationModel? {
    // The first matching branch decides the model kind; any other presentation type yields null.
    val model: WidgetPresentationModel? = when (this) {
      is StatusBarWidget.MultipleTextValuesPresentation -> {
        MultipleTextValuesWidgetPresentationModel().apply {
          // For multiple-value widgets, a popup request from the client is handled as a full
          // synthetic click on the component.
          showPopup.advise(serviceLifetime) { bounds ->
            click(component, bounds)
          }
        }
      }
      is StatusBarWidget.TextPresentation -> TextWidgetPresentationModel()
      is StatusBarWidget.IconPresentation -> IconWidgetPresentationModel()
      else -> null
    }
    // Each client click becomes a MouseEvent on the component and goes to the presentation's click
    // consumer, if it has one.
    when (model) {
      is MultipleTextValuesWidgetPresentationModel -> {
        model.click.advise(serviceLifetime) {
          val event = it.fromProtocol(component)
          clickConsumer?.consume(event)
        }
      }
      is TextWidgetPresentationModel -> {
        model.click.advise(serviceLifetime) {
          val event = it.fromProtocol(component)
          clickConsumer?.consume(event)
        }
      }
      is IconWidgetPresentationModel -> {
        model.click.advise(serviceLifetime) {
          val event = it.fromProtocol(component)
          clickConsumer?.consume(event)
        }
      }
    }
    // Fills the new model with the presentation's current values before it is sent.
    model?.updateFrom(this)
    return model
  }

  private fun WidgetPresentationModel.updateFrom(presentation: StatusBarWidget.WidgetPresentation) {
    // Assumes the model was built from the same presentation kind; otherwise the cast throws
    // ClassCastException.
    when (presentation) {
      is StatusBarWidget.MultipleTextValuesPresentation -> (this as MultipleTextValuesWidgetPresentationModel).updateFrom(presentation)
      is StatusBarWidget.TextPresentation -> (this as TextWidgetPresentationModel).updateFrom(presentation)
      is StatusBarWidget.IconPresentation -> (this as IconWidgetPresentationModel).updateFrom(presentation)
    }
  }

  private fun MultipleTextValuesWidgetPresentationModel.updateFrom(presentation: StatusBarWidget.MultipleTextValuesPresentation) {
    shortcutText.set(presentation.shortcutText)
    tooltipText.set(presentation.tooltipText)
    selectedValue.set(presentation.selectedValue)
    // A null icon stays null on the client instead of being converted.
    icon.set(presentation.icon?.toModel())
  }

  private fun TextWidgetPresentationModel.updateFrom(presentation: StatusBarWidget.TextPresentation) {
    shortcutText.set(presentation.shortcutText)
    tooltipText.set(presentation.tooltipText)
    text.set(presentation.text)
    alignment.set(presentation.alignment)
  }

  private fun IconWidgetPresentationModel.updateFrom(presentation: StatusBarWidget.IconPresentation) {
    shortcutText.set(presentation.shortcutText)
    tooltipText.set(presentation.tooltipText)
    icon.set(presentation.icon?.toModel())
  }

  private fun click(component: JComponent, bounds: RectangleModel?) {
    // Client bounds are converted from the protocol rectangle, and null bounds are passed on as
    // null.
    BackendClientComponentHost.getInstance().withScreenBounds(component, bounds?.fromModel()) {
      click(component)
    }
  }

  private fun click(component: JComponent) {
    val queue = IdeEventQueue.getInstance()
    // Dispatches entered, pressed, released and clicked in that order at point (0, 0) with one
    // click of button 1 and no modifiers, so listeners expecting a full press sequence react.
    for (id in intArrayOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
      val arguments = ReflectionLookup.packArgsNone()
      // The time value comes from a reflectively resolved static method called with no arguments;
      // an exception it throws is unwrapped from InvocationTargetException and rethrown as itself.
      val method = ReflectionLookup.resolveMethod(920094317899502650L, 127947240115569L)
      val time = try {
        method.invoke(null, *arguments) as Long
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      queue.dispatchEvent(MouseEvent(component, id, time, 0, 0, 0, 1, false, MouseEvent.BUTTON1))
    }
  }

  private fun MouseEventModel.fromProtocol(component: JComponent): MouseEvent {
    val arguments = ReflectionLookup.packArgsNone()
    val method = ReflectionLookup.resolveMethod(-9131070628231587399L, 82541399605490L)
    val time = try {
      method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // The client's event id, modifiers, coordinates, click count and button are kept; popupTrigger
    // is always false and the component is the source.
    return MouseEvent(component, id, time, modifiers, x, y, clickCount, false, button)
  }

  companion object {
    // Per-position keys used when unpacking the encoded string table
    private val STRING_TABLE_KEYS = intArrayOf(29, 69, 73, 98, 126, 34, 118)

    // Substitution table selecting the starting key from the first encoded char
    private val STRING_SBOX = intArrayOf(
      172, 36, 149, 170, 128, 236, 216, 152, 59, 138,
      239, 241, 186, 141, 247, 34, 230, 54, 225, 144,
      224, 156, 72, 70, 143, 98, 63, 167, 153, 226,
      209, 16, 33, 21, 192, 75, 97, 130, 96, 52,
      129, 69, 220, 233, 84, 211, 79, 2, 90, 185,
      105, 112, 49, 161, 6, 107, 219, 31, 74, 94,
      103, 131, 253, 235, 181, 195, 207, 136, 254, 217,
      210, 10, 198, 40, 82, 68, 18, 158, 229, 205,
      177, 5, 81, 102, 95, 166, 232, 175, 37, 148,
      196, 234, 64, 213, 222, 56, 173, 162, 146, 180,
      7, 53, 218, 227, 61, 248, 23, 120, 242, 0,
      246, 132, 135, 117, 240, 174, 14, 65, 171, 212,
      88, 41, 182, 126, 137, 139, 157, 251, 29, 77,
      231, 19, 228, 25, 206, 100, 57, 45, 73, 85,
      249, 134, 133, 165, 51, 91, 142, 78, 89, 111,
      17, 83, 176, 151, 255, 127, 147, 101, 9, 71,
      86, 159, 15, 187, 11, 208, 214, 221, 193, 163,
      150, 106, 67, 22, 3, 8, 200, 215, 30, 93,
      124, 125, 44, 99, 46, 35, 43, 191, 184, 28,
      244, 39, 197, 179, 252, 48, 26, 203, 20, 76,
      115, 122, 199, 13, 243, 183, 190, 238, 108, 201,
      60, 245, 188, 164, 1, 66, 154, 121, 27, 237,
      113, 32, 178, 62, 194, 223, 116, 47, 12, 119,
      160, 110, 55, 58, 38, 168, 202, 114, 140, 4,
      145, 42, 80, 87, 123, 24, 204, 189, 250, 169,
      50, 92, 155, 104, 118, 109
    )

    /**
     * Filled once in init and indexed by decodeString; each slot is decoded separately.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded results, parallel to encodedStrings and empty until each index is first
     * requested.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      var count = 0
      // Each part is a sequence of chunks, every chunk after the first prefixed by its length
      for ((data, firstLength, seed) in listOf(Triple("", 7, 35), Triple("", 8, 89))) {
        var length = firstLength
        // Starts at -1 so the increment below lands on 0 for the first chunk; later, it steps past
        // the length char. For example, with a first length of 7 the chunk spans 0..6 and position
        // 7 holds the next length.
        var pos = -1
        while (true) {
          pos++
          val chars = data.substring(pos, pos + length).toCharArray()
          var index = 0
          do {
            // Each char is XORed with the part's seed combined with a key that cycles every seven
            // chars.
            chars[index] = (chars[index].code xor (seed xor STRING_TABLE_KEYS[index % 7])).toChar()
            index++
          } while (index < chars.size)
          // Chunks are stored in reading order, so a string's index is its position across both
          // parts.
          strings[count++] = String(chars).intern()
          pos += length
          if (pos >= data.length) break
          length = data[pos].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    private fun decodeString(selector: Int, keySeed: Int, salt: Int): String {
      // The index uses only the low 16 bits of selector XOR salt XOR a fixed mask; a cached result
      // is returned at once.
      val index = (selector xor salt xor 0xffffc60c.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded char, reduced to one byte, picks the shift through the substitution
      // table.
      val shift = STRING_SBOX[chars[0].code and 0xff]
      val mixed = keySeed xor salt
      // Subtracting the shift can go negative, so 256 is added to keep each key in 0..255; for
      // example, a low byte of 16 with shift 40 gives -24 + 256 = 232.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // The odd-position key starts from the second byte of keySeed XOR salt.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by three bits within one byte and then mixed with the char
          // just decoded, so each char depends on the chars before it; for example, key 1 rotates
          // to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caching means each index is decoded only once.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
