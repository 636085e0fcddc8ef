/*
 * Shows a balloon on the remote client instead of in Swing. It converts the balloon's Swing
 * content into an RD model and works out where to anchor it: at an editor position, an editor
 * gutter line or a generic point. It then publishes the model into the session's balloon map under
 * an id that is unique in the process. A nested lifetime owns every subscription made during show;
 * hideAndDispose ends that lifetime once and then removes the map entry. isShown stops a second
 * show. Trace messages come from a table that the companion unpacks and then decodes lazily,
 * caching each result.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * An implementation of [Balloon] that is shown on the client side: its content is converted to the RD model
 * and registered in the balloons map of the popup model.
 */
class RdBalloon(private val session: ClientAppSession,
                private val settings: RdBalloonSettings) : Balloon {
  /**
   * Map shared by every balloon of the session, keyed by balloonRdMapId; adding an entry shows a
   * balloon on the client and removing it hides one.
   */
  private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Content conversion and both model subscriptions are bound to this lifetime, so terminating it
   * unbinds them all; once it is terminated, hideAndDispose returns early and isDisposed and
   * wasFadedOut report true.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime

  /**
   * idCounter lives in the companion, so ids are unique across all instances; the first balloon
   * gets 1.
   */
  private val balloonRdMapId = idCounter.incrementAndGet()
  /**
   * Stays null until show passes its guards, so revalidate before that does nothing.
   */
  private var balloonBeModel: BeBalloon? = null

  /**
   * A set, so adding the same listener twice has no effect; iteration works on a snapshot, so a
   * listener may add or remove listeners while being notified.
   */
  private val myPopupListeners = CopyOnWriteArraySet<JBPopupListener>()
  private var myOnClickListener: ActionListener? = null

  /**
   * Set to true only after every guard in show passes and back to false in hideAndDispose; a
   * second show while it is true is ignored.
   */
  private var isShown = false

  /**
   * Kept so that hideAndDispose removes the content from the same container it was added to.
   */
  private var showingContainer: ShowingContainer? = null

  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    // Wraps the fixed point in a tracker whose location never changes.
    show(PositionTracker.Static(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    // Anchors at the pane's top-left corner; a null pane throws on the non-null assertion.
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    // Center in the component's own coordinates, e.g. a 200x100 component gives (100, 50).
    val target = RelativePoint(component, Point(size.width / 2, size.height / 2))
    show(target, Balloon.Position.above)
  }

  /**
   * Guards run in order: content flagged as a fake balloon or as a notification balloon, an
   * already shown balloon, then an invisible tracked component. Each guard returns before any
   * listener fires. A null tracker is accepted and only leaves the position context unset.
   */
  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val key = 24664745227161L.toInt()
    logger.trace(decryptString(-1251960821, -1251939139, key))

    val fakeBalloon = settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON)
    if (fakeBalloon != null) {
      logger.trace(decryptString(-1251960822, -1251942944, key))
      return
    }

    val notificationBalloon = settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG)
    if (notificationBalloon != null) {
      logger.trace(decryptString(-1251960819, 1251956069, key))
      return
    }

    if (isShown) {
      logger.trace(decryptString(-1251960820, 1251962759, key))
      return
    }

    val component = tracker?.component
    if (component != null && !component.isVisible()) {
      logger.trace(decryptString(-1251960817, -1251954039, key))
      return
    }

    // beforeShown listeners run before isShown is set and before any model is built.
    fireBeforeShown()
    isShown = true

    // The project comes from the tracked component's data context; with no tracker or no component
    // it stays null.
    val dataContext = tracker?.component?.let { DataManager.getInstance().getDataContext(it) }
    val project: Project? = dataContext?.getProject()
    showingContainer = ShowingContainer.getInstance(project)

    // Removed again in hideAndDispose.
    showingContainer?.add(settings.content)

    // Conversion is bound to the balloon's lifetime, so its tracking ends when the balloon is
    // hidden.
    val contentBeModel = settings.content.toBeModel(
      TrackOptions(session, conversionContext = BeConversionContext.POPUP),
      lifetime
    )

    val beContent = BeBehaviorControl(contentBeModel)
    val beBalloon = BeBalloon(beContent, settings.toBeModel())
    // The position context is set before the model is put into beBalloons, so the client receives
    // it together with the balloon.
    enrichContext(beBalloon, tracker, preferredPosition)

    balloonBeModel = beBalloon

    // The client's hide request carries the result that is passed on as isOk.
    beBalloon.hideWithResult.advise(lifetime) { mustBeHidden ->
      val hideKey = 15604192625520L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(576448759, 576422173, hideKey) + mustBeHidden)
      }
      hideAndDispose(mustBeHidden)
    }

    // Reacts only to the removal of this balloon's own key, hiding with isOk false; all other
    // changes are only traced.
    beBalloons.adviseAddRemove(lifetime) { add, rdId, _ ->
      val changeKey = 33043837201877L.toInt()

      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1641183649, 1641154544, changeKey) + add +
                     decryptString(-1641183650, -1641153412, changeKey) + rdId)
      }

      // hideAndDispose terminates the lifetime before it removes this key itself, so its own
      // removal does not reach this handler.
      if (rdId == balloonRdMapId && add == AddRemove.Remove) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1641183655, 1641170369, changeKey) + rdId)
        }
        hideAndDispose(false)
      }
      else {
        logger.trace(decryptString(-1641183656, -1641159541, changeKey))
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-1251960831, 1251936547, key) + balloonRdMapId + decryptString(-1251960832, -1251961118, key))
    }
    // Published only after both subscriptions exist, so a removal by the client cannot be missed.
    beBalloons[balloonRdMapId] = beBalloon

    // Asks the client to lay the balloon out once it is in the map.
    beBalloon.updateLayout.fire(Unit)

    // Notifies application-wide BalloonListener subscribers after the balloon has been published.
    balloonListener.balloonShown(this)
  }

  private val balloonListener: BalloonListener
    get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  /**
   * Sets at most one position context on the balloon. With no tracker, or a tracker that yields no
   * location, the context stays unset.
   */
  private fun enrichContext(balloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    if (tracker == null) return

    val point = tracker.recalculateLocation(this)
    if (point == null) {
      return
    }

    val position = BeUtil.toBePosition(preferredPosition)

    // Anchors to the gutter line under the point, with column 0. It returns silently if the editor
    // is not an EditorImpl or has no synchronizer or text control id.
    fun setupEditorGutterContext(editorGutter: EditorGutterComponentEx) {
      val editor = editorGutter.editor as? EditorImpl ?: return
      val synchronizer = BackendEditorHost.getSynchronizer(editor) ?: return
      val textControlId = synchronizer.textControlId ?: return

      val line = editor.xyToLogicalPosition(point.originalPoint).line

      val editorGutterContext = BePopupPositionEditorGutterContext(
        line,
        0,
        textControlId,
        position
      )

      balloon.context.set(editorGutterContext)
    }

    // With the popup anchor position stored on the editor, anchors at that position's logical line
    // and column. Otherwise it sends only the text control and the preferred position.
    fun setupEditorContext(editor: EditorImpl) {
      val textControlId = getTextControlId(editor) ?: return

      val anchorPopupPosition: VisualPosition? = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)

      val positionEditor: BePopupPositionEditorContext = if (anchorPopupPosition == null) {
        BePopupPositionEditorContext(
          textControlId,
          position,
        )
      } else {
        val logicalPosition = editor.visualToLogicalPosition(anchorPopupPosition)
        val anchor = BeEditorAnchor(
          logicalPosition.line,
          logicalPosition.column,
          logicalPosition.leansForward
        )
        BePopupPositionEditorAnchorContext(
          anchor,
          textControlId,
          position
        )
      }

      balloon.context.set(positionEditor)
    }

    // For a static tracker the component comes from the point itself; other trackers report their
    // own component.
    val component: Component? = if (tracker is PositionTracker.Static) {
      point.originalComponent
    } else {
      tracker.component
    }

    if (component is EditorComponentImpl) {
      // A point context is used only if it is an editor context; anything else falls back to the
      // editor's own text control.
      val res = BeBackendContextProvider.getPointContext(session, point, null)
      if (res is BePopupPositionEditorContext) {
        balloon.context.set(res)
      }
      else {
        setupEditorContext(component.editor)
      }
    }
    else if (component is EditorGutterComponentEx) {
      setupEditorGutterContext(component)
    }
    else {
      // Any other component gets the generic point context, and nothing is set when it is null.
      val res = BeBackendContextProvider.getPointContext(session, point, position = position)
      if (res != null) {
        balloon.context.set(res)
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    // Size is reported as zero because the balloon is laid out on the client.
    return Dimension(0, 0)
  }

  /**
   * The client positions the balloon, so bounds set here are ignored.
   */
  override fun setBounds(bounds: Rectangle?) {}
  override fun addListener(popupListener: JBPopupListener) {
    myPopupListeners.add(popupListener)
  }

  private fun fireBeforeShown() {
    for (listener in myPopupListeners) {
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  override fun hide() {
    // Hiding without a result counts as not OK.
    logger.trace(decryptString(1919389464, -1919417064, 43454103528581L.toInt()))
    hideAndDispose(false)
  }

  override fun hide(result: Boolean) {
    val key = 99844643680213L.toInt()
    logger.trace(decryptString(-461061045, 461057902, key) + result + decryptString(-461061046, -461063015, key))
    hideAndDispose(result)
  }

  /**
   * Steps run in order: reject a second call, clear isShown, remove the content from the
   * container, terminate the lifetime, notify onClosed, drop the map entry, then dispose.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val key = 82238496347824L.toInt()
    logger.trace(decryptString(-1537426128, -1537431494, key) + isOk)

    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decryptString(-1537426127, -1537436738, key))
      return
    } else {
      logger.trace(decryptString(-1537426126, -1537416490, key))
    }

    isShown = false

    showingContainer?.remove(settings.content)

    logger.trace(decryptString(-1537426125, 1537441149, key))

    // Terminating before the map removal keeps the removal handler in show from calling back into
    // this method.
    lifetimeDefinition.terminate()

    fireOnClosed(isOk)

    logger.trace(decryptString(-1537426124, 1537433020, key) + balloonRdMapId + decryptString(-1537426123, -1537420487, key))
    beBalloons.remove(balloonRdMapId)

    // Disposer.dispose calls dispose(), which re-enters this method and returns at once because
    // the lifetime has ended.
    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {}
  /**
   * True only between a successful show and the next hide.
   */
  override fun wasFadedIn(): Boolean = isShown

  override fun wasFadedOut(): Boolean = lifetime.isNotAlive

  override fun isDisposed(): Boolean = lifetime.isNotAlive

  override fun setTitle(title: String?) {
    settings.setTitle(title)
  }

  /**
   * Disposing is the same as hiding with isOk false.
   */
  override fun dispose() = hideAndDispose(false)

  override fun revalidate() {
    // Both revalidate overloads only ask the client to lay the balloon out again; the tracker
    // argument is ignored.
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }

  companion object {
    // Per-position xor keys used when unpacking the message table
    private val CHUNK_KEYS = intArrayOf(26, 74, 55, 62, 32, 62, 81)

    // Initial shift of a message, selected by its first character
    private val SHIFT_TABLE = intArrayOf(
      112, 154, 173, 60, 135, 107, 241, 56, 110, 100,
      189, 245, 106, 98, 16, 40, 209, 248, 226, 218,
      221, 244, 23, 224, 193, 79, 29, 167, 238, 140,
      18, 8, 211, 48, 97, 182, 116, 187, 202, 73,
      39, 146, 225, 252, 91, 95, 57, 144, 118, 52,
      191, 215, 149, 205, 166, 250, 222, 126, 162, 165,
      22, 163, 183, 66, 159, 121, 28, 255, 124, 143,
      101, 113, 125, 105, 212, 150, 184, 234, 171, 141,
      46, 219, 10, 55, 68, 109, 172, 139, 200, 104,
      123, 190, 33, 231, 115, 194, 77, 133, 49, 103,
      122, 43, 247, 181, 249, 90, 93, 236, 142, 198,
      30, 44, 7, 174, 170, 213, 47, 217, 229, 177,
      201, 138, 237, 58, 130, 24, 120, 53, 223, 134,
      34, 20, 51, 155, 12, 35, 192, 180, 89, 50,
      208, 246, 14, 152, 195, 67, 41, 230, 199, 233,
      86, 156, 117, 204, 38, 45, 254, 147, 227, 242,
      71, 169, 157, 4, 72, 251, 243, 96, 214, 188,
      83, 99, 82, 80, 37, 137, 168, 111, 75, 9,
      178, 62, 131, 108, 65, 87, 239, 151, 69, 153,
      36, 216, 145, 54, 84, 63, 119, 2, 206, 186,
      232, 74, 25, 6, 160, 17, 220, 21, 228, 207,
      127, 11, 179, 102, 88, 85, 3, 164, 26, 42,
      185, 176, 1, 19, 253, 129, 61, 197, 161, 64,
      13, 148, 132, 32, 78, 31, 175, 70, 158, 196,
      203, 15, 81, 5, 128, 240, 136, 92, 59, 210,
      27, 76, 235, 114, 94, 0
    )

    /**
     * Unpacked table indexed by decryptString; decryptedStrings is a cache of the same size, 31,
     * filled lazily.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Unpacks the message table from two length-prefixed blocks
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var offset = -1
      var seed = 66
      var lastBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (index in chars.indices) {
          // Each char is XORed with the block seed combined with a per-position key, the keys
          // repeating every seven chars.
          chars[index] = (chars[index].code xor (seed xor CHUNK_KEYS[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // The char right after a chunk gives the length of the next chunk.
          chunkLength = data[offset].code
          continue
        }
        // After the second block is exhausted the loop ends.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 28
        offset = -1
        seed = 107
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(31)
    }

    private val logger = Logger.getInstance(RdBalloon::class.java)

    /**
     * Identifier that goes through all created [RdBalloon]
     */
    private val idCounter = AtomicInteger()

    // Decodes one entry of the message table and caches the result
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // The table index is the low 16 bits of id XOR seed XOR a fixed mask, and it must land in
      // 0..30.
      val index = (id xor seed xor 0x2b90) and 0xffff
      // Decoded once per index; later calls return the cached string whatever key they pass.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first char selects the starting shift.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        // Even and odd positions use separate running keys: the first and second byte of key XOR
        // seed, each minus the shift and wrapped into 0..255. For example, mixed 0x1234 and shift
        // 0x50 give evenKey 0x34 - 0x50 = -28, which wraps to 228, and oddKey -62, which wraps to
        // 194.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char its key is rotated right by 3 within eight bits and XORed with the
            // decoded char, e.g. 0x01 becomes 0x20. Each char therefore depends on the earlier
            // chars at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
