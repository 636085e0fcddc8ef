/*
 * A Swing panel that works like a toolbar button: it shows an icon, a status label and a host name
 * for one action, and runs that action when the left mouse button is released over it. The
 * constructor fills the three child labels from the Presentation and then listens for its property
 * changes, so later text, icon or status updates go straight into the labels. Mouse events set
 * rollover and pressed flags, and getPopState turns them into a state that picks the background
 * color and decides whether the new-UI rounded background is painted. Property names, the place
 * check and a registry key are resolved at run time through decode, which fills a companion string
 * table lazily.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.text.StringUtil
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
import org.jetbrains.annotations.Nls

class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) : JPanel(), ActionButtonComponent {
  /**
   * True while hostLabel is a child of this panel; updateShowState keeps it in step, and
   * getBackgroundColor reads it.
   */
  private var shouldShowText = true;
  @JvmField
  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  private val iconLabel: IconLabel = IconLabel(this, AllIcons.Debugger.Console)
  private val hostLabel = HostLabel(this)
  /**
   * Mouse events on the status label are handed to fixHoveringOnMainToolbar, so the panel can
   * react to them as well.
   */
  private val statusLabel: StatusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val look = ActionButtonLook.SYSTEM_LOOK
  /**
   * The getter returns the shortened label text, not the full value. The setter gives the full
   * value to the tooltip and cuts the label to its first 22 characters, adding an ellipsis when it
   * cuts, so a 30-character name shows 22 characters plus the ellipsis while the tooltip keeps all
   * 30.
   */
  var text: String
    get() = hostLabel.text
    set(value) {
      updateToolTipText(value)
      hostLabel.text = StringUtil.first( value, 22, true)
    }

  /**
   * Set while the pointer is over the panel; getPopState combines it with myMouseDown and
   * isEnabled.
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
    // The panel can take focus only while a screen reader is active, so the focus branch in
    // getPopState can only be reached then.
    isFocusable = ScreenReader.isActive()
    // Lets processMouseEvent receive mouse events even when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // Initial values are copied before the listener is added; after that the listener keeps the
    // labels in step.
    presentation.text?.let { text = it }
    iconLabel.icon = presentation.icon
    presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)?.let { (status, statusText) ->
      statusLabel.updateStatus(status, statusText)
    }

    // Other property names are ignored, and values of the wrong type are dropped by the safe
    // casts.
    presentation.addPropertyChangeListener { e ->
      when (e.propertyName) {
        decode(-310329615, 310341315, 46282877903086L.toInt()) -> {
          (e.newValue as? @Nls String)?.let { text = it }
        }
        decode(-310329614, -310342379, 46282877903086L.toInt()) -> {
          (e.newValue as? Icon)?.let { iconLabel.icon = it }
        }
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          (e.newValue as? StatusLabelUpdate)?.let { (status, statusText) ->
            statusLabel.updateStatus(status, statusText)
          }
        }
        else -> {}
      }

    }

    // Worked out once here while both mouse flags are false; new-UI painting works it out again on
    // every paint.
    background = getBackgroundColor()
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  /**
   * Events are passed on only when place equals one decoded constant; for any other place they
   * stay with the child label.
   */
  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place != decode(-1586849248, -1586848042, 32080697558069L.toInt())) {
      return
    }
    processMouseEvent(e)
  }

  /**
   * Each add or remove is guarded by the current flag, so repeated calls with the same value
   * change nothing, and a re-added label goes to the end, where init placed it.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!this.shouldShowText) {
        add(hostLabel)
      }
    } else if (this.shouldShowText) {
      remove(hostLabel)
    }
    this.shouldShowText = shouldShow
  }

  /**
   * The new UI paints only a rounded hover or press background; the old UI leaves all painting to
   * the system look.
   */
  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }
    look.paintBackground(g, this)
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // Nothing is painted in the normal state, and nothing when getBackgroundColor returns null.
    if (getPopState() == ActionButtonComponent.NORMAL) {
      return
    }
    val r = Rectangle(size)

    val bgColor = getBackgroundColor()
    if (bgColor == null) {
      return
    }

    // Works on a copy of the Graphics so the hints and color do not carry over to the caller's
    // context; the copy is disposed in finally.
    val scrG = g.create() as Graphics2D
    try {
      scrG.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      scrG.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

      scrG.color = bgColor
      scrG.fill(
        RoundRectangle2D.Float(r.x.toFloat(), r.y.toFloat(), r.width.toFloat(), r.height.toFloat(), arc,
                               arc))
    }
    finally {
      scrG.dispose()
    }
  }

  /**
   * JPanel's constructor calls updateUI before this class's fields are set, so look can still be
   * null then; hence the safe call.
   */
  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      look?.updateUI()
    }
  }

  private fun updateToolTipText(@Nls description: String) {
    // With the registry flag off, the plain Swing tooltip gets the full text. With it on, any
    // earlier HelpTooltip is removed first so an old description cannot stay, and a new one is
    // added only for text longer than 19 characters, so a 12-character name gets none.
    if (!Registry.`is`(decode(1337138140, 1337132302, 108249018566087L.toInt()))) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)
    if (description.length <= 19) {
      return
    }

    if (StringUtil.isNotEmpty(description)) {
      HelpTooltip().setDescription(description).installOn(this)
    }
  }

  /**
   * A press with meta down, or with any button other than the left one, is ignored.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown()) {
      return true
    }
    if (e.getButton() != MouseEvent.BUTTON1) {
      return true
    }
    return false
  }

  private fun performAction(e: MouseEvent) {
    // The event carries this panel's data context and the presentation shared with the labels.
    val event = AnActionEvent.createFromInputEvent(e, place, presentation, DataManager.getInstance().getDataContext(this), false, true)
    // The update pass runs first; if it reports that the action must not run, nothing happens.
    if (!ActionUtil.lastUpdateAndCheckDumb(action, event, false)) {
      return;
    }
    if (!isEnabled){
      return
    }
    // The callbacks wrap the local actionPerformed, which hides the help tooltip before the action
    // runs.
    ActionUtil.performDumbAwareWithCallbacks(action, event) {
      actionPerformed(event)
    }
    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    // The owning toolbar, if there is one, refreshes its actions so they show the state after the
    // action ran.
    ActionToolbar.findToolbarBy(this)?.updateActionsImmediately()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * super runs first so listeners can consume the event; a consumed event leaves both flags
   * unchanged.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }

    val skipPress: Boolean = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = true
        repaint()
      }
      // The action runs only if the button is released while the pointer is still over the panel:
      // press, drag off (exit clears myRollover), release, and nothing runs.
      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }
      // Enter and exit update the rollover flag even when the panel is disabled; getPopState
      // checks isEnabled itself.
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
      else -> {}
    }
  }

  /**
   * The width comes from the layout, and the height is fixed at the toolbar's minimum button
   * height.
   */
  public override fun getPreferredSize(): Dimension {
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  /**
   * Order of checks: pushed, then popped, then the literal state 2 for the focus owner, then
   * normal.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled()) {
      return ActionButtonComponent.PUSHED
    }
    else if (myRollover && isEnabled()) {
      return ActionButtonComponent.POPPED
    }
    return if (isFocusOwner()) 2 else ActionButtonComponent.NORMAL
  }

  private fun getBackgroundColor(): Color? {
    val popState = getPopState()
    if ((popState == ActionButtonComponent.POPPED) || (popState == ActionButtonComponent.PUSHED)) {
      // With the host text hidden this gives null, so hovering or pressing paints no background.
      val showText = if (shouldShowText) ActionButtonComponent.POPPED else ActionButtonComponent.NORMAL
      if (showText == ActionButtonComponent.NORMAL) {
        return null
      }
      return getHeaderBackgroundColor(this@HostLabelDropdown, getPopState())
    }
    // Other states use a named theme color, and fall back to the foreground color when the theme
    // has no such key.
    return JBColor.namedColor(decode(2061744200, -2061757523, 74498440963665L.toInt()), JBColor.foreground())
  }

  companion object {
    /**
     * The second unpack starts at the count the first one returns, so both fill one 17-slot table
     * in order.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(17).also {
      val count = unpack("", 101, it, 0)
      unpack("", 79, it, count)
    }
    /**
     * A cache that matches encodedStrings slot for slot; decode fills it.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    // Splits length-prefixed chunks of the packed data into the encoded string table.
    private fun unpack(data: String, key: Int, out: Array<String?>, start: Int): Int {
      // The first chunk is 6 characters long. After each chunk, the next character gives the
      // length of the following chunk, and each character is XORed with key XOR one of seven masks
      // chosen by i % 7.
      var count = start
      var pos = 0
      var length = 6
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          val mask = when (i % 7) {
            0 -> 93; 1 -> 46; 2 -> 111; 3 -> 49; 4 -> 68; 5 -> 69
            else -> 39
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        out[count++] = String(chars).intern()
        pos += length
        // Returns the next free slot, which the second call in the initializer uses as its start.
        if (pos >= data.length) {
          return count
        }
        length = data[pos].code
        pos++
      }
    }

    // Resolves an encoded string constant, caching the result.
    private fun decode(index: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of index XOR salt XOR a constant, and callers must pass values
      // that land in 0..16.
      val slot = (index xor salt xor 0xffff9e12.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character picks a shift from a fixed 256-entry table;
        // 255 falls to else.
        val shift = when (chars[0].code and 0xff) {
          0 -> 119; 1 -> 28; 2 -> 149; 3 -> 66; 4 -> 157; 5 -> 45; 6 -> 110; 7 -> 63
          8 -> 247; 9 -> 233; 10 -> 69; 11 -> 13; 12 -> 93; 13 -> 57; 14 -> 194; 15 -> 112
          16 -> 126; 17 -> 221; 18 -> 10; 19 -> 22; 20 -> 196; 21 -> 43; 22 -> 172; 23 -> 100
          24 -> 106; 25 -> 218; 26 -> 95; 27 -> 25; 28 -> 81; 29 -> 156; 30 -> 136; 31 -> 160
          32 -> 222; 33 -> 216; 34 -> 197; 35 -> 193; 36 -> 135; 37 -> 96; 38 -> 86; 39 -> 65
          40 -> 192; 41 -> 180; 42 -> 155; 43 -> 20; 44 -> 11; 45 -> 206; 46 -> 249; 47 -> 226
          48 -> 202; 49 -> 88; 50 -> 59; 51 -> 137; 52 -> 98; 53 -> 97; 54 -> 4; 55 -> 183
          56 -> 101; 57 -> 39; 58 -> 154; 59 -> 29; 60 -> 35; 61 -> 142; 62 -> 150; 63 -> 171
          64 -> 38; 65 -> 158; 66 -> 77; 67 -> 224; 68 -> 219; 69 -> 246; 70 -> 55; 71 -> 62
          72 -> 190; 73 -> 169; 74 -> 120; 75 -> 147; 76 -> 166; 77 -> 189; 78 -> 175; 79 -> 244
          80 -> 127; 81 -> 118; 82 -> 67; 83 -> 111; 84 -> 53; 85 -> 240; 86 -> 200; 87 -> 250
          88 -> 47; 89 -> 17; 90 -> 131; 91 -> 2; 92 -> 1; 93 -> 232; 94 -> 254; 95 -> 82
          96 -> 9; 97 -> 213; 98 -> 207; 99 -> 104; 100 -> 18; 101 -> 124; 102 -> 84; 103 -> 117
          104 -> 8; 105 -> 187; 106 -> 50; 107 -> 85; 108 -> 80; 109 -> 195; 110 -> 15; 111 -> 116
          112 -> 186; 113 -> 31; 114 -> 248; 115 -> 71; 116 -> 220; 117 -> 170; 118 -> 36; 119 -> 229
          120 -> 42; 121 -> 138; 122 -> 34; 123 -> 130; 124 -> 108; 125 -> 139; 126 -> 30; 127 -> 51
          128 -> 205; 129 -> 210; 130 -> 159; 131 -> 203; 132 -> 132; 133 -> 60; 134 -> 199; 135 -> 44
          136 -> 113; 137 -> 204; 138 -> 239; 139 -> 176; 140 -> 91; 141 -> 148; 142 -> 184; 143 -> 123
          144 -> 161; 145 -> 140; 146 -> 178; 147 -> 151; 148 -> 242; 149 -> 23; 150 -> 83; 151 -> 174
          152 -> 238; 153 -> 198; 154 -> 217; 155 -> 253; 156 -> 230; 157 -> 162; 158 -> 215; 159 -> 228
          160 -> 236; 161 -> 243; 162 -> 145; 163 -> 75; 164 -> 37; 165 -> 56; 166 -> 64; 167 -> 54
          168 -> 165; 169 -> 99; 170 -> 255; 171 -> 78; 172 -> 27; 173 -> 46; 174 -> 181; 175 -> 227
          176 -> 173; 177 -> 73; 178 -> 237; 179 -> 33; 180 -> 164; 181 -> 163; 182 -> 141; 183 -> 107
          184 -> 48; 185 -> 144; 186 -> 209; 187 -> 225; 188 -> 70; 189 -> 61; 190 -> 52; 191 -> 19
          192 -> 87; 193 -> 12; 194 -> 41; 195 -> 143; 196 -> 125; 197 -> 90; 198 -> 68; 199 -> 251
          200 -> 152; 201 -> 24; 202 -> 58; 203 -> 40; 204 -> 129; 205 -> 182; 206 -> 92; 207 -> 103
          208 -> 6; 209 -> 3; 210 -> 201; 211 -> 94; 212 -> 167; 213 -> 153; 214 -> 122; 215 -> 179
          216 -> 72; 217 -> 114; 218 -> 252; 219 -> 74; 220 -> 16; 221 -> 185; 222 -> 26; 223 -> 14
          224 -> 241; 225 -> 188; 226 -> 133; 227 -> 79; 228 -> 115; 229 -> 21; 230 -> 191; 231 -> 177
          232 -> 235; 233 -> 211; 234 -> 5; 235 -> 102; 236 -> 128; 237 -> 109; 238 -> 146; 239 -> 223
          240 -> 234; 241 -> 245; 242 -> 212; 243 -> 76; 244 -> 49; 245 -> 231; 246 -> 32; 247 -> 7
          248 -> 121; 249 -> 214; 250 -> 134; 251 -> 0; 252 -> 89; 253 -> 208; 254 -> 105
          else -> 168
        }
        val mixed = seed xor salt
        // Wraps into 0..255: a low byte of 5 with a shift of 10 gives -5, which becomes 251.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The key turns into an 8-bit right rotate by 3 and is then XORed with the decoded
            // character, so key 1 becomes 32 before the XOR. Each key depends on the earlier
            // characters of the same parity, so characters must be decoded in order.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so each slot is decoded only once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
