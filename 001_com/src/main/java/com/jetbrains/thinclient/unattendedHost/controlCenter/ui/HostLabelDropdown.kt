/*
 * Builds a toolbar-style button panel that shows an icon, a status indicator and a host label
 * taken from an action's Presentation, and runs that action when clicked. The init block copies
 * the presentation's current values into the child labels, then listens for property changes to
 * keep them in sync. processMouseEvent tracks hover and press in myRollover and myMouseDown, and
 * getPopState turns them into a button state that drives both painting and backgroundColor. A
 * release over the panel runs the action through the action manager, records the click and asks
 * the enclosing toolbar to refresh. Strings come from a companion table filled at class load and
 * decoded lazily by index.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

internal class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) : JPanel(),
                                                                                                                                   ActionButtonComponent {

  /**
   * Tracks whether hostLabel is currently a child, so updateShowState only adds or removes it on a
   * real change; while false, backgroundColor gives null for hover and press.
   */
  private var _shouldShow: Boolean = true

  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()


  private val iconLabel = IconLabel(this, AllIcons.Debugger.Console)
  private val hostLabel = HostLabel(this)
  /**
   * The status label passes its own mouse events on to fixHoveringOnMainToolbar, so hovering it
   * can count as hovering the button.
   */
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)

      fixHoveringOnMainToolbar(e)
    }
  }

  // Forwards mouse events of the status label to this component when placed in the matching toolbar place
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // The place is compared with one entry of the companion string table.
    if (place == decodeString(-426632850 - 57889, 426632850 + 48670, 137362070754011L.toInt())) {
      processMouseEvent(e)
    }
  }

  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  /**
   * Assigning goes through updateToolTipText so the configured tooltip style is applied.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) {
      updateToolTipText(value)
    }

  /**
   * Both flags are set in processMouseEvent and combined in getPopState; for example, hover plus
   * mouse down on an enabled panel gives PUSHED.
   */
  private var myRollover = false
  private var myMouseDown = false

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()

    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }

    background = JBColor.PanelBackground
    isFocusable = ScreenReader.isActive()
    // Enables mouse events without any listener, so processMouseEvent receives them.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    presentation.text?.let { text = presentation.text }
    iconLabel.icon = presentation.icon
    // An existing status client property is destructured into icon and status and shown at once;
    // the listener below handles later changes.
    presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)?.let { (statusIcon, status) -> statusLabel.updateStatus(statusIcon, status) }


    // The first three branches match names from the string table and update host text, tooltip and
    // icon, ignoring values of the wrong type for text and icon.
    presentation.addPropertyChangeListener { event ->
      when (event.propertyName) {
        decodeString(-1874301000 - 49201, 1874301000 + 58537, 114501407492635L.toInt()) -> {
          (event.newValue as? String)?.let { text = it }
        }

        decodeString(-1874301000 - 49202, -1874301000 - 55423, 114501407492635L.toInt()) -> {
          // Unlike the other branches, a non-String value becomes null here, which removes the
          // tooltip.
          tooltipText = event.newValue as? String
        }

        decodeString(-1874301000 - 49203, -1874301000 - 40265, 114501407492635L.toInt()) -> {
          (event.newValue as? Icon)?.let {
            iconLabel.icon = it
          }
        }

        // Status changes are matched by the key's string form and destructured as in the initial
        // read.
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          (event.newValue as? StatusLabelUpdate)?.let { (statusIcon, status) -> statusLabel.updateStatus(statusIcon, status) }
        }
      }

    }



    background = backgroundColor

    // Children are laid out left to right; hostLabel is last so updateShowState can re-append it
    // in the same position.
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!_shouldShow) {
        add(hostLabel)
      }
    } else {
      if (_shouldShow) {
        remove(hostLabel)
      }
    }
    _shouldShow = shouldShow
  }


  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
    } else {
      look.paintBackground(g, this)
    }
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // Nothing is filled in NORMAL state, nor when backgroundColor is null, which happens while
    // hovered or pressed with the host label hidden.
    if (popState == ActionButtonComponent.NORMAL) return

    val rect = Rectangle(size)
    val color = backgroundColor ?: return

    // A copy of the Graphics keeps the hints and colour from leaking into later painting; it is
    // disposed in finally even if filling throws.
    val g2d = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = color
      g2d.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
    }
    finally {
      g2d.dispose()
    }
  }


  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      // JPanel's constructor calls updateUI before this subclass's fields are initialized, so look
      // can still be null here despite its non-null type.
      look ?: return
      look.updateUI()
    }
  }

  private fun updateToolTipText(description: String?) {
    // Without IDE help tooltips the plain Swing tooltip is used; otherwise the previous
    // HelpTooltip is removed first so updates don't stack, and a null or empty description leaves
    // none installed.
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
    }
    else {
      HelpTooltip.dispose(this)

      if (!description.isNullOrEmpty()) {
        HelpTooltip().setDescription(description).installOn(this)
      }
    }
  }

  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    // A press is skipped when meta is down or the button isn't BUTTON1; a right click, for
    // example, returns true.
    if (e.isMetaDown) {
      return true
    }
    return e.button != MouseEvent.BUTTON1
  }

  private fun performAction(e: MouseEvent) {
    val context = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(
      context,
      presentation,
      place,
      ActionUiKind.TOOLBAR,
      e
    )
    // Checked after the event is built; a disabled panel does nothing further.
    if (!isEnabled) {
      return
    }
    // The lambda runs inside the manager's action callbacks; the click is recorded and the toolbar
    // refreshed only when the result reports the action as performed.
    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
      actionPerformed(event)
    }
    if (!result.isPerformed) return
    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)

    action.actionPerformed(event)
  }

  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)

    if (e.isConsumed) return

    val skipPress = checkSkipPressForEvent(e)

    // Press and release are ignored for skipped buttons and while disabled, but enter and exit
    // always update hover.
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) return

        if (!isEnabled) return
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) return

        if (!isEnabled) return
        myMouseDown = false
        // The action runs only if the pointer is still over the panel on release, so pressing,
        // dragging off and releasing does nothing.
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }

      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    val size = super.getPreferredSize()
    // Width follows the children's layout, while height is fixed to the toolbar's default minimum
    // button height.
    return Dimension(size.width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  /**
   * PUSHED needs hover, press and enabled; hover on an enabled panel without press gives POPPED;
   * otherwise the result depends only on focus.
   */
  override fun getPopState(): Int {
    if (myRollover) {
      if (myMouseDown) {
        if (isEnabled) {
          return ActionButtonComponent.PUSHED
        }
      }
      if (isEnabled) {
        return ActionButtonComponent.POPPED
      }
    }
    return if (isFocusOwner) 2 else ActionButtonComponent.NORMAL
  }

  private val backgroundColor: Color?
    get() {
      // Hover and press use the header background for that state; other states use a named theme
      // colour with the foreground colour as default.
      return when (popState) {
        ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
          if (!_shouldShow) {
            null
          } else {
            getHeaderBackgroundColor(this, popState)
          }
        }
        else -> {
          JBColor.namedColor(decodeString(1473751080 + 13064, -1473751080 - 4167, 132833274773163L.toInt()), JBColor.foreground())
        }
      }
    }

  private val look = ActionButtonLook.SYSTEM_LOOK

  private companion object {
    /**
     * Masks cycled by character position in unpackStrings, so position 7 reuses index 0.
     */
    private val CHUNK_KEYS = intArrayOf(13, 74, 124, 62, 76, 31, 77)

    /**
     * 256 entries indexed by the low byte of an entry's first character, giving the offset
     * subtracted from both decode keys.
     */
    private val OFFSET_TABLE = intArrayOf(
      177, 88, 8, 146, 194, 137, 168, 66, 204, 56, 116, 120, 23, 219, 230, 198,
      201, 118, 136, 105, 0, 121, 41, 129, 190, 87, 86, 220, 90, 203, 104, 92,
      153, 218, 57, 37, 2, 247, 17, 100, 254, 99, 212, 237, 174, 241, 28, 74,
      83, 62, 55, 189, 81, 207, 142, 78, 39, 225, 85, 244, 4, 171, 159, 152,
      140, 19, 111, 245, 38, 82, 65, 183, 61, 30, 208, 72, 251, 200, 229, 112,
      35, 213, 80, 185, 31, 127, 22, 107, 115, 223, 233, 7, 188, 73, 96, 248,
      51, 98, 52, 187, 154, 18, 48, 114, 93, 77, 141, 126, 68, 222, 217, 69,
      21, 181, 147, 195, 42, 25, 178, 97, 11, 210, 15, 160, 186, 240, 132, 255,
      58, 150, 169, 145, 117, 43, 49, 134, 166, 135, 164, 138, 33, 184, 243, 13,
      176, 84, 172, 27, 67, 202, 214, 47, 199, 242, 10, 148, 215, 123, 216, 16,
      113, 193, 227, 124, 54, 122, 155, 94, 108, 196, 180, 59, 249, 101, 250, 191,
      32, 75, 205, 3, 197, 163, 60, 64, 167, 91, 226, 6, 70, 40, 14, 24,
      103, 34, 50, 238, 44, 211, 139, 175, 12, 206, 102, 252, 46, 63, 131, 179,
      144, 253, 224, 228, 231, 36, 26, 143, 109, 79, 192, 89, 133, 130, 71, 173,
      95, 236, 182, 5, 170, 221, 235, 20, 162, 165, 157, 161, 119, 246, 156, 106,
      9, 45, 209, 149, 234, 125, 53, 1, 128, 110, 29, 239, 76, 158, 151, 232
    )

    /**
     * Raw entries from unpackStrings and their decoded forms share the same index.
     */
    private val encodedStrings = arrayOfNulls<String>(15)
    private val decodedStrings = arrayOfNulls<String>(15)

    init {
      // The second call starts at the index the first returned, so both blobs fill one table.
      val count = unpackStrings("", 6, 57, 0)
      unpackStrings("", 11, 101, count)
    }

    // Splits a blob of length-prefixed chunks, unmasks each chunk and stores it in the string table
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, start: Int): Int {
      // The first chunk uses firstLength; each later chunk follows a length character. With
      // firstLength 6, characters 0 to 5 form the first chunk, character 6 holds the next length,
      // and that chunk starts at 7.
      var index = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor CHUNK_KEYS[i % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        position += length
        // Returns the next free index.
        if (position >= blob.length) return index
        length = blob[position].code
      }
    }

    // Returns the string table entry selected by the arguments, decoding it on first use
    private fun decodeString(selector: Int, keyBits: Int, seed: Int): String {
      // Only the low 16 bits of the combined xor select the entry.
      val index = (selector xor seed xor 0xffffe590.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = OFFSET_TABLE[chars[0].code and 0xff]
        val mixed = keyBits xor seed
        // The low byte of keyBits xor seed keys even positions and the next byte odd ones, each
        // minus the offset and wrapped into 0 to 255; a low byte of 10 with offset 200 gives 10 -
        // 200 + 256 = 66.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The new key is the old one rotated right by 3 within 8 bits, xored with the decoded
            // character, so each character depends on earlier ones of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached so later calls with the same index skip decoding.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

}
