/*
 * Mirrors an AWT window onto a reactive panel model, so the model's position, size, visibility,
 * events and graphics configuration drive the window, and the window's painting goes through a
 * graphics adapter from a host connection. The init blocks subscribe to the model for this
 * adapter's lifetime. bindTo attaches a graphics adapter under a lifetime that ends with either
 * this adapter or the connection, and unbind or dispose ends that lifetime. While one guarded
 * update runs, the shared reenterLock flag makes the other guarded methods return without acting,
 * so updates between window and model do not re-enter each other. Layout notifications hold back
 * repaints and queue actions until layout finishes.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.platform.codeWithMe.lux.util.adviseAndLog
import com.jetbrains.rd.platform.codeWithMe.lux.util.setAndLog
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import sun.awt.AWTAccessor

abstract class LuxComponentAdapter protected constructor(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {
  companion object {
    private val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
    /**
     * The counter lives in the companion, so ids from addLocalComponent are shared across every
     * adapter instance, not counted per adapter.
     */
    private var localComponentCounter = 0
  }

  /**
   * Falls back to the window itself when it has no root pane, and model coordinates and sizes
   * refer to this pane.
   */
  protected val contentPane: Container get() = (window as? RootPaneContainer)?.contentPane ?: window
  /**
   * True between notifyLayoutStarts and notifyLayoutFinish; repaint does nothing meanwhile, and
   * runOrQueueAfterLayout stores actions in afterLayoutActions.
   */
  private var isInLayout = false
  private val afterLayoutActions = ArrayList<() -> Unit>()

  /**
   * Kept so unbind can end the binding, and set back to null by the binding's closing block.
   */
  private var bindingLifetime: LifetimeDefinition? = null
  private var graphicsAdapter: LuxGraphicsAdapter? = null

  val lifetime = outerLifetime.createNested()

  val disposable = lifetime.createNestedDisposable()

  val isBound: Boolean get() = (graphicsAdapter != null)

  val luxId = LuxHostService.instance.register(lifetime, this)

  init {
    // Ending the lifetime from outside still runs dispose, so focus is restored however the
    // adapter goes away.
    lifetime.onTermination { dispose() }
  }

  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  init {
    // Positions arrive in content pane coordinates and are converted to window coordinates in
    // receivePosition.
    model.position.adviseAndLog(lifetime) { receivePosition(it.x.toInt(), it.y.toInt()) }
    model.size.adviseAndLog(lifetime) { receiveSize(it.width, it.height) }

    model.events.advise(lifetime) { event -> receiveEvent(event) }

    model.visible.adviseAndLog(lifetime) { v -> receiveVisibilityChange(v) }

    model.graphicsConfiguration.advise(lifetime) { config ->
      setGraphicsConfiguration(fromModel(config))
    }

    model.forceRepaint.set {
      repaint()
    }

    trackInputLocation()
  }

  private fun receiveVisibilityChange(v: Boolean) {
    // With the lock held, a nested setVisible call skips writing model.visible, so the value just
    // received is not sent back to the model.
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      if (v && isBound) window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * The default runs the action and returns false; receiveEvent passes key events to
   * unprocessedKeyEvents only when this returns true, so an override must report that.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  private fun receiveEvent(event: LxEvent) {
    // Without a bound session there is no client id, and the event is logged and dropped.
    val clientId = session?.clientId
    if (clientId == null) {
      logger.error("$event$this")
      return
    }

    val e = runWithKeyEventCatching { sendBack(event, clientId) }
    if (!e) return

    if (event is LxKeyEvent) {
      model.unprocessedKeyEvents.fire(event)
    }
  }

  private fun sendBack(event: LxEvent, sourceId: ClientId) {
  }

  private fun receivePosition(x: Int, y: Int) {
    // If the content pane sits at (8, 30) inside the window, a model position of (10, 20) becomes
    // a window location of (18, 50).
    val p = SwingUtilities.convertPoint(contentPane, x, y, window)
    if (window.isShowing && (window.location == p)) return
    if (reenterLock) return
    reenterLock = true
    try {
      if (logger.isTraceEnabled) logger.trace("$this$p")
      window.location = p

      if (window.isShowing) {
        // While showing, a COMPONENT_MOVED event is dispatched through the IDE queue so listeners
        // see the move before the repaint.
        val movedEvent = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(movedEvent)

        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  private var reenterLock = false

  /**
   * Sizes with a zero or negative side, such as 0x100, are ignored, and so is a size equal to the
   * current content pane size. Setting both preferred sizes and then calling pack sizes the window
   * around the content pane.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    val nd = Dimension(width, height)
    if (width <= 0 || height <= 0) return

    if (contentPane.size == nd) return

    if (reenterLock) return
    reenterLock = true
    try {
      if (logger.isTraceEnabled) {
        logger.trace("$this${Dimension(width, height)}")
      }

      contentPane.preferredSize = nd
      window.preferredSize = nd
      contentPane.revalidate()
      window.pack()

      if (window.isVisible) window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true
    try {
      // Returning here still clears the lock, because of the finally block.
      if (!window.isShowing) return
      contentPane.locationOnScreen.let { newPosition ->
        model.position.setAndLog(newPosition.toLx())
      }
    }
    finally {
      reenterLock = false
    }
  }

  open fun sendSizeToClientIfNeeded(initialSize: Dimension? = null) {
    if (reenterLock) return
    reenterLock = true
    try {
      // Change detection compares against the last model.size, but the request is written to
      // model.preferredSize. For example, with a model size of 400x300 and a content pane of
      // 400x320, 400x320 is sent. bindTo passes window.size as initialSize to override the content
      // pane size.
      model.size.valueOrNull.let { oldSize ->
        (initialSize ?: contentPane.size).let { newSize ->
          if ((oldSize == null) || (oldSize.width != newSize.width) || (oldSize.height != newSize.height)) {
            if (window.isShowing) window.revalidate()

            if (logger.isTraceEnabled) {
              logger.trace("$newSize$this")
            }

            model.preferredSize.setAndLog(newSize.toLx())
          }
        }
      }
    }
    finally {
      reenterLock = false
    }
  }

  open fun adjustWindowSizeIfNeeded() {}

  fun bindTo(connection: LuxHostConnection) {
    // A second bind is only logged and returns; unbind must come first.
    if (isBound) {
      logger.warn("")
      return
    }
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // The intersected lifetime ends with either this adapter or the connection. The first block
    // runs now if that lifetime is alive, and the second runs when it ends, clearing the adapter
    // and bindingLifetime.
    LifetimeDefinition(lifetime.intersect(connection.lifetime)).let { l ->
      l.bracketIfAlive(
        {
          graphicsAdapter = connection.bindAdapter(l, this, model)
          LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(l, this)
        },
        {
          graphicsAdapter?.dispose()
          graphicsAdapter = null
          bindingLifetime = null
        })
      bindingLifetime = l
    }

    // This must run after the adapter is set, because setGraphicsConfiguration returns early while
    // unbound.
    guessInitialGraphicsConfiguration()

    repaint()

    logger.trace(Throwable("$this$connection"))
  }

  fun unbind() {
    if (!isBound) {
      logger.warn("")
      return
    }

    // Terminating this lifetime runs the closing block from bindTo.
    bindingLifetime?.terminate()
  }

  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

  val graphicsConfiguration get() = window.graphicsConfiguration

  val colorModel: ColorModel get() = window.graphicsConfiguration.colorModel

  val graphics: Graphics2D get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  fun getFontMetrics(font: Font): FontMetrics? = graphicsAdapter?.getFontMetrics(font)

  fun setForeground(c: Color) {
    graphicsAdapter?.color = c
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont (f)
  }

  fun dispose() {
    if (logger.isTraceEnabled) logger.trace("$this")

    // Terminating the lifetime drops the binding and all model subscriptions before focus is moved
    // away.
    lifetime.terminate()

    restoreFocus()
  }

  /**
   * Requests default focus only when this window or one of its descendants held focus; otherwise
   * focus is left alone.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()

    if (!window.isFocusOwner) {
      if (focusManager.focusOwner?.pathToRoot()?.any { it == window } != true) return
    }

    focusManager.requestDefaultFocus(false)
  }

  private fun guessInitialGraphicsConfiguration() {
    val r = window.bounds
    // locationOnScreen returns window.location, so the configuration is chosen for the window's
    // own bounds.
    r.setLocation(locationOnScreen)

    IdeGraphicsEnvironment.getInstance().findGraphicsConfigurationFor(r).let { setGraphicsConfiguration(it) }
  }

  /**
   * Acts only when bound and when gc is a LuxGraphicsConfiguration different from the window's
   * current one. It sets gc on the window through AWTAccessor, so window.graphicsConfiguration
   * reports it, and then sets it on the adapter.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if ((gc == null) || (gc !is LuxGraphicsConfiguration)) return false
    if (gc == window.graphicsConfiguration) return false

    if (logger.isTraceEnabled) logger.trace("$this$gc")
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)

    adapter.graphicsConfiguration = gc
    if (window.isVisible) window.repaint()

    repaint()

    return false
  }

  fun setVisible(v: Boolean) {
    // Showing an unbound adapter first asks the host service to bind it, so the repaint at the end
    // can draw.
    val requireBind = v && !isBound
    if (requireBind) {
      LuxHostService.instance.bindIfPossible(this)
    }
    // Returns only when both the window and the model already hold v.
    if (v == window.isVisible && v == model.visible.valueOrDefault(false)) return
    if (logger.isTraceEnabled) logger.trace("$this$v")
    window.isVisible = v
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.setAndLog(v)
      }
      finally {
        reenterLock = false
      }
    }
    if (v) repaint()
  }

  fun requestFocus(lightweightChild: Component, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long,
                   cause: FocusEvent.Cause): Boolean {
    val focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
    // no actions required
    if (focusOwner == lightweightChild) return true // no actions required

    return IdeKeyboardFocusManagerPeer.deliverFocus(
      focusOwner, lightweightChild, window, temporary,
      focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into fresh adapter graphics and flushes them. This is skipped while
   * unbound or in layout, and notifyLayoutFinish repaints the window afterwards.
   */
  fun repaint() {
    if (isInLayout) return
    if (!isBound) return
    val g = graphicsAdapter?.createGraphics()
    paint(g)
    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    val c = IdeMouseInfoPeer.componentUnderCursor?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(c.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  val locationOnScreen
    get() = window.location

  /**
   * Reports the window's current size as the minimum.
   */
  val minimumSize
    get() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  fun notifyLayoutFinish() {
    isInLayout = false
    // Queued actions run in the order they were added, then the list is emptied so none runs
    // twice.
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()

    if (!window.isVisible) return
    window.repaint()
  }

  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (!isInLayout) runnable()
    else afterLayoutActions.add(runnable)
  }

  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val componentId = LxLocalComponentId(localComponentCounter++)

    // The entry is tied to the given lifetime, under the id taken from the shared counter.
    model.localComponents.addUnique(lifetime, componentId, localComponentModel)
    if (logger.isTraceEnabled) logger.trace("${localComponentModel.javaClass.name}$componentId$this")

    return componentId
  }

  private fun trackInputLocation() {
    window.trackFocusedComponentInWindow(lifetime, Consumer<Component> { })
  }

  private fun Window.trackFocusedComponentInWindow(lifetime: Lifetime, listener: Consumer<Component>) {
    val m = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    // reports the new focus owner when it lies inside this window
    val kfmListener = PropertyChangeListener {
      val focusOwner = m.focusOwner
      if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, this)) listener.accept(focusOwner)
    }
    lifetime.bracketIfAlive(
      { m.addPropertyChangeListener("focusOwner", kfmListener) },
      { m.removePropertyChangeListener("focusOwner", kfmListener) })
  }

  /**
   * Returns 0 while unbound.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0

  fun clearDrawOperations(): Unit? = graphicsAdapter?.clear()

  private fun createMockBuffer(): BufferedImage = ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  override fun toString() = "${this.javaClass.simpleName}${if (isBound) "" else ""}${luxId}${window.javaClass.simpleName}"

  internal var lastMousePressedEvent: MouseEvent? = null
}
