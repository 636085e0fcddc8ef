/*
 * Keeps a Swing panel on the frontend and a remote panel model in step. The model's minimum,
 * maximum and preferred sizes, cursor and local components are applied to the panel, while the
 * panel's size, screen position, visibility and graphics configuration are written back to the
 * model. Drawing is delegated to a renderer built from the model's graphics, and it is refreshed
 * when the panel starts showing, when it is made visible and when the model's graphics
 * configuration changes. Size changes after the first go through a merging queue whose delay is a
 * registry value, and every value received or sent is reported to the signal listeners.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import com.intellij.platform.split.connection.stats.wire.WireStatsMode
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities

/**
 * Every subscription made in init is bound to the constructor lifetime, so ending that lifetime
 * detaches the adapter from both the panel and the model.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime,
                              private val panel: LuxFrontendPanel,
                              private val model: LxPanel) {

  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Second logger, named by a decoded prefix plus the class name; the size, position, visibility
   * and repaint methods log a bare Throwable to it at trace level so the caller's stack can be
   * seen.
   */
  private val paranoidLogger = Logger.getInstance(
    decodeString(-1220392770 - 7408, -1220392770 - -2756, 55990414070180L.toInt()) + LuxFrontendPanelAdapter::class.java.name)
  /**
   * Merge delay for resize updates, read when the queue is built and again on every size update; a
   * value of zero makes updateSizeForModel apply each new size at once.
   */
  private val resizingTimespan: RegistryValue = Registry.get(
    decodeString(-1220392770 - 7410, 1220392770 - 8125, 55990414070180L.toInt()))
  /**
   * The queue is active from creation, and its span follows later changes of the registry value
   * through the listener added in init.
   */
  private val resizingQueue = MergingUpdateQueue(
    decodeString(-1220392770 - 7409, 1220392770 + 10951, 55990414070180L.toInt()),
    resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)

  /**
   * Painting and the bitmap size query are both delegated to this renderer, which draws the
   * model's graphics onto the panel.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)
  /**
   * Not tied to any lifetime, so a listener added here stays until it is removed from the list by
   * the caller.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = mutableListOf()
  private val clientService: LuxClientService get() = LuxClientService.getInstance()
  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: EntityStatistics? = null
    private set

  init {
    // Each incoming minimum size is logged, reported to the listeners, converted to a Swing
    // dimension and set on the panel, and revalidate makes the next layout pass use it.
    model.minimumSize.advise(lifetime) {
      val key = 53662075092137L.toInt()
      if (this.logger.isTraceEnabled) this.logger.trace(
        decodeString(-753652500 + -(-23020).toChar().code, 753652500 + (-27997).toChar().code, key) + it +
        decodeString(-753652500 + -(-23019).toChar().code, 753652500 + 13782, key) + model.location)
      notifyListenersReceived(decodeString(-753652500 + -(-23035).toChar().code, 753652500 + 15852, key), it)
      this.panel.minimumSize = fromLx(it)
      this.panel.revalidate()
    }
    model.maximumSize.advise(lifetime) {
      val key = 41369539677357L.toInt()
      if (this.logger.isTraceEnabled) this.logger.trace(
        decodeString(-414705480 - -24105, -414705480 - 3873, key) + it +
        decodeString(-414705480 - -24091, 414705480 + 4518, key) + model.location)
      notifyListenersReceived(decodeString(-414705480 - -24104, 414705480 - 22861, key), it)
      this.panel.maximumSize = fromLx(it)
      this.panel.revalidate()
    }
    // Besides relayout, a new preferred size repaints the panel, because its drawn area may
    // change.
    model.preferredSize.advise(lifetime) {
      val key = 99379962608711L.toInt()
      if (this.logger.isTraceEnabled) this.logger.trace(
        decodeString(1285665630 - 11601, -1285665630 - 17555, key) + it +
        decodeString(1285665630 - 11557, -1285665630 - 17566, key) + model.location)
      notifyListenersReceived(decodeString(1285665630 - 11602, 1285665630 - 9500, key), it)
      this.panel.preferredSize = fromLx(it)
      this.panel.revalidate()
      this.panel.repaint()

      // Only a window model resizes its containing window; a plain panel just relays out inside
      // its parent.
      if (model is LxWindow) {

        // Null while the panel is not inside a window, in which case no pack or screen fitting
        // happens.
        val window =  SwingUtilities.windowForComponent(this.panel)
        if (window != null) {
          window.pack()

          // ensures window is inside visible bounds
          val windowBounds = window.bounds
          ScreenUtil.fitToScreen(windowBounds)
          window.bounds = windowBounds
        }
      }

    }
    // Cursor changes go only to the listeners and the panel, with no trace logging.
    model.cursor.advise(lifetime) {
      val key = 58312671655992L.toInt()
      notifyListenersReceived(decodeString(99351060 - 30628, -99351060 - -23476, key), it)
      UIUtil.setCursor(this.panel, fromLx(it))
    }
    this.panel.addComponentListener(LuxPanelResizeListener(this.panel))
    this.panel.addHierarchyListener(LuxPanelParentListener(lifetime, this.panel))

    // The listener is disposed through a disposable nested in the lifetime, so it stops updating
    // the queue when the adapter's lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.mergingTimeSpan = value.asInteger()
      }
    }, lifetime.createNestedDisposable())

    // The view gives each local component a lifetime that ends when the component leaves the
    // model, which undoes the subscriptions and the panel.add made in bindLocalComponent.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // When the panel is added/removed from the hierarchy it will get proper Graphics object
    this.panel.addHierarchyListener { event ->
      if (event.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L) {
        // Only a change to showing refreshes the renderer; becoming hidden does nothing here.
        if (this.panel.isShowing) {
          updateRenderer()
        }
      }
    }

    // When the panel is moved to a screen with different properties such as HiDPI, send the new graphics configuration
    this.panel.addPropertyChangeListener(decodeString(-1220392770 - 7420, -1220392770 - 4133, 55990414070180L.toInt())) { e ->
      val key = 5240292984180L.toInt()
      // A null value or a value of another type is ignored, so nothing is sent to the model.
      val newConfiguration = e.newValue as? GraphicsConfiguration
      if (newConfiguration != null) {
        val remoteGraphicsConfigurationModel = newConfiguration.toModel()
        if (logger.isTraceEnabled) logger.trace(
          decodeString(-432924210 - -(-23198).toChar().code, 432924210 - (-7374).toChar().code, key) + model +
          decodeString(-432924210 - -(-23197).toChar().code, 432924210 - (-31882).toChar().code, key) + remoteGraphicsConfigurationModel)
        // Setting the model value also reaches the advise at the end of init, which refreshes the
        // renderer.
        model.graphicsConfiguration.set(remoteGraphicsConfigurationModel)
      }
    }

    // When the display configuration changes, send the current graphics configuration
    lifetime.addDisplayChangeListener {
      // Display change callbacks are moved onto the Swing thread before the panel is read; when
      // the panel has no graphics configuration, nothing is sent.
      UIUtil.invokeLaterIfNeeded {
        val key = 107366631311141L.toInt()
        panel.graphicsConfiguration?.let { configuration ->
          val remoteGraphicsConfigurationModel = configuration.toModel()
          if (logger.isTraceEnabled) logger.trace(
            decodeString(-1038860820 - -16251, -1038860820 - 6683, key) + model +
            decodeString(-1038860820 - -16250, 1038860820 + 7357, key) + remoteGraphicsConfigurationModel)
          model.graphicsConfiguration.set(remoteGraphicsConfigurationModel)
        }
      }
    }

    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Received signals travel from the model to the panel; the listeners are called in the order
   * they were added.
   */
  private fun notifyListenersReceived(signalName: String, value: Any?) {
    this.signalListeners.forEach { it.signalReceived(signalName, value) }
  }

  /**
   * Sent signals travel from the panel to the model, such as size, position, visibility and
   * repaint requests.
   */
  private fun notifyListenersSent(signalName: String, value: Any?) {
    this.signalListeners.forEach { it.signalSent(signalName, value) }
  }

  /**
   * The listener is removed from the renderer when the given lifetime ends, not when the adapter's
   * lifetime ends.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * Called once for each local component the model holds, with a lifetime that ends when that
   * component is removed from the model.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 118385372614428L.toInt()
    if (logger.isTraceEnabled) logger.trace(
      decodeString(1105968660 - (-30565).toChar().code, -1105968660 - -(-23413).toChar().code, key) + lcModel::class.simpleName +
      decodeString(1105968660 - (-30570).toChar().code, 1105968660 - (-21594).toChar().code, key) + model.location)
    notifyListenersReceived(decodeString(1105968660 - (-30571).toChar().code, 1105968660 - (-30715).toChar().code, key), lcModel)

    // Use the first accepting binder
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) }

    // When no registered binder accepts the model, the component is only logged and reported: it
    // gets no Swing component, bounds or visibility.
    if (binder == null) return
    val localComponent = binder.bind(lifetime, lcModel, panel)

    // Bounds from the model are set directly on the bound component, and revalidate makes its
    // contents lay out again at the new size.
    lcModel.bounds.advise(lifetime) {
      val lambdaKey = 78330248656426L.toInt()
      if (logger.isTraceEnabled) logger.trace(
        decodeString(1364831910 + (-8763).toChar().code, 1364962980 - (-2629).toChar().code, lambdaKey) + it +
        decodeString(1364831910 + (-8786).toChar().code, -1364962980 - -(-20211).toChar().code, lambdaKey) + lcModel.location)
      notifyListenersReceived(
        decodeString(1364831910 + (-8754).toChar().code, -1364962980 - -(-9788).toChar().code, lambdaKey) + lcModel.location +
        decodeString(1364831910 + (-8753).toChar().code, 1364962980 - (-5363).toChar().code, lambdaKey), it)
      localComponent.bounds = fromLx(it)
      localComponent.revalidate()
    }

    lcModel.visible.advise(lifetime) {
      val lambdaKey = 109902526867409L.toInt()
      if (logger.isTraceEnabled) logger.trace(
        decodeString(1391308050 - (-28795).toChar().code, 1391308050 - (-31038).toChar().code, lambdaKey) + it +
        decodeString(1391308050 - (-28829).toChar().code, -1391308050 - -16548, lambdaKey) + lcModel.location)
      notifyListenersReceived(
        decodeString(1391308050 - (-28794).toChar().code, 1391308050 - 29841, lambdaKey) + lcModel.location +
        decodeString(1391308050 - (-28793).toChar().code, -1391308050 - -(-30429).toChar().code, lambdaKey), it)
      localComponent.isVisible = it
    }

    // The component is added only if the lifetime is still alive, and it is removed from the panel
    // when that lifetime ends.
    lifetime.bracketIfAlive({
                              panel.add(localComponent)
                            }, {
                              panel.remove(localComponent)
                            })
  }

  /**
   * Showing refreshes the renderer before the model is told, so the first frame uses the current
   * graphics; hiding only updates the model.
   */
  fun setVisible(v: Boolean) {
    val key = 130803913188533L.toInt()
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-684185400 - 2547, 684185400 - 5728, key) + model.visible.valueOrNull +
      decodeString(-684185400 - 2548, -684185400 - 6442, key) + v +
      decodeString(-684185400 - 2557, 684185400 - 17986, key) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decodeString(-684185400 - 2558, 684185400 - 17514, key), v)

    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Every instance has a fresh identity, and canEat lets a newly queued resize absorb any pending
   * one, so at most one resize runs per merge span; run reads the panel size at that moment, so
   * the latest size is the one sent.
   */
  private inner class ResizeUpdate(): Update(Any()) {
    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  /**
   * Reports false while the model's visibility has never been set.
   */
  val isVisible: Boolean get() = model.visible.valueOrDefault(false)

  /**
   * The require fails with an IllegalArgumentException unless wire statistics exist and run in
   * per-entity mode; a null wireStats also fails it, so the later not-null assertion cannot throw.
   */
  fun enableStatisticsGathering() {
    val key = 127430109271157L.toInt()
    require(clientService.wireStats?.statisticsMode() === WireStatsMode.PerEntity) {
      decodeString(1570349670 + (-13405).toChar().code, -1570349670 - 28761, key)
    }
    statisticsData = clientService.wireStats!!.statisticsFor(model.rdid)
  }

  /**
   * Reads the panel's location on screen, which AWT refuses with an exception while the panel is
   * not showing, so callers must only call this for a showing panel.
   */
  fun updatePositionForModel() {
    val key = 136372250974950L.toInt()
    val p = panel.locationOnScreen
    notifyListenersSent(decodeString(1550558100 + (-17145).toChar().code, 1550558100 + (-12291).toChar().code, key), p.toLx())
    if (logger.isTraceEnabled) logger.trace(
      decodeString(1550558100 + (-17144).toChar().code, 1550558100 + (-13482).toChar().code, key) + model.position.valueOrNull +
      decodeString(1550558100 + (-17143).toChar().code, 1550558100 + (-19499).toChar().code, key) + p.toLx() +
      decodeString(1550558100 + (-17148).toChar().code, -1550558100 - 28103, key) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(p.toLx())
  }

  /**
   * Example: the first size 800x600 finds no model size, so it is applied at once; a later 810x600
   * with a non-zero delay is queued; calling again with 810x600 already in the model returns at
   * the first check.
   */
  fun updateSizeForModel() {
    val size = panel.size
    if (size.toLx() == model.size.valueOrNull) return

    val isFirstSize = model.size.valueOrNull == null

    // A panel laid out elsewhere than on the frontend becomes visible once it gets a size
    if (model.layoutSource != LuxLayoutSource.Frontend && !isVisible)
      setVisible(true)

    // The first size and a zero delay are applied at once, later sizes go through the merging queue
    if (isFirstSize || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    } else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Reads the panel size again instead of using a captured one, so a queued run sends whatever
   * size the panel has by then.
   */
  private fun doUpdateSizeForModel() {
    val key = 130979390628562L.toInt()
    val size = panel.size
    // A skipped size leaves the model's old size in place, so a later updateSizeForModel still
    // compares against that old value.
    if (size.width <= 1 || size.height <= 1) return // Sizes of 0 or 1 in either dimension are skipped

    notifyListenersSent(decodeString(-68025330 - -(-11107).toChar().code, 68025330 - (-11385).toChar().code, key), size.toLx())
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-68025330 - -(-11114).toChar().code, 68025330 - (-19798).toChar().code, key) + model.size.valueOrNull +
      decodeString(-68025330 - -(-11109).toChar().code, -68025330 - -(-5297).toChar().code, key) + size.toLx() +
      decodeString(-68025330 - -(-11106).toChar().code, 68025330 - (-23199).toChar().code, key) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(size.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  /**
   * The cast assumes Swing passes a Graphics2D, and any other Graphics would throw a
   * ClassCastException.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw(g as Graphics2D)
  }

  /**
   * Runs on the Swing thread under any modality, so queued resizes still go through while a modal
   * dialog is open; the job ends with the lifetime's coroutine scope.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job =
      lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) { runnable() }

  /**
   * Starts the model's repaint call, and only a successful reply runs the callback: directly, or
   * later on the Swing thread when the registry flag is set; with no callback only a trace entry
   * is written.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 10287525789274L.toInt()
    notifyListenersSent(decodeString(-1079099310 - 15395, -1079099310 - 15166, key), null)
    if (logger.isTraceEnabled) logger.trace(decodeString(-1079099310 - 15402, 1079099310 - 284, key) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val callbackKey = 99669109385843L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(-98302500 - 13748, -98302500 - 15868, callbackKey) + model.location)
      repaintFinishCb?.let {
        if (Registry.`is`(decodeString(-98302500 - 13745, -98302500 - 10466, callbackKey))) {
          SwingUtilities.invokeLater { it() }
        } else {
          it()
        }
      }
    }
  }

  /**
   * Bitmap size reported by the renderer.
   */
  internal fun getBitmapSizeInBytes(): Long = renderer.getBitmapSizeInBytes()

  /**
   * Class name, a decoded separator and the panel's lux id.
   */
  override fun toString(): String {
    val key = 129723260278745L.toInt()
    return "${this::class.simpleName}" +
           decodeString(1931971800 - (-24786).toChar().code, 1931971800 - (-24898).toChar().code, key) +
           panel.luxId
  }

  companion object {
    // Strings are kept encoded and decoded on first use
    private val segmentMasks = intArrayOf(113, 3, 47, 124, 92, 102, 31)
    /**
     * Indexed by the low byte of a stored string's first char to give the shift taken from both
     * starting keys in decodeString.
     */
    private val keyShifts = intArrayOf(
      40, 186, 72, 36, 33, 183, 62, 6, 204, 95, 103, 155, 109, 108, 55, 253,
      9, 147, 32, 150, 18, 237, 29, 68, 178, 217, 104, 46, 1, 23, 202, 192,
      129, 227, 236, 180, 81, 215, 11, 226, 5, 169, 153, 7, 210, 164, 220, 15,
      216, 223, 80, 241, 53, 64, 10, 52, 191, 119, 247, 93, 234, 8, 123, 38,
      146, 39, 17, 230, 124, 82, 116, 28, 118, 229, 214, 145, 143, 156, 101, 37,
      83, 167, 13, 238, 127, 175, 41, 86, 70, 132, 203, 250, 198, 184, 140, 171,
      21, 110, 74, 218, 106, 194, 166, 207, 200, 51, 137, 120, 78, 206, 85, 35,
      152, 122, 16, 76, 2, 162, 54, 243, 228, 47, 114, 50, 102, 60, 142, 231,
      161, 0, 224, 27, 195, 165, 235, 158, 67, 213, 133, 251, 31, 4, 71, 211,
      190, 66, 239, 34, 59, 244, 44, 58, 174, 3, 141, 179, 69, 87, 252, 92,
      188, 79, 246, 248, 209, 151, 232, 138, 125, 222, 168, 242, 77, 112, 43, 57,
      225, 115, 219, 139, 187, 163, 107, 172, 255, 148, 100, 121, 56, 170, 89, 173,
      117, 42, 199, 144, 88, 45, 12, 25, 97, 49, 212, 196, 94, 75, 197, 185,
      221, 193, 99, 22, 176, 159, 157, 245, 126, 65, 240, 189, 128, 254, 24, 249,
      131, 84, 149, 208, 63, 48, 105, 111, 73, 160, 30, 90, 182, 26, 136, 130,
      205, 98, 20, 135, 19, 181, 91, 201, 177, 96, 14, 233, 154, 61, 134, 113)
    /**
     * Holds the stored form of each string, filled once in the companion init.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of strings already decoded, one slot per stored string, so each is decoded at most
     * once.
     */
    private val decodedStrings = arrayOfNulls<String>(55)

    init {
      val table = arrayOfNulls<String>(55)
      // The second segment group continues filling the table at the index where the first one
      // stopped.
      val count = unpackStrings("", 8, 99, table, 0)
      unpackStrings("", 0x1d, 108, table, count)
      encodedStrings = table
    }

    // Each segment is preceded by a char holding its length; the first length is given
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, table: Array<String?>, start: Int): Int {
      // Reads length-prefixed segments: the starting offset is one before the first char, so the
      // first segment uses the given length, and each later length is the char just after the
      // previous segment; every char is xored with the call's mask and a mask chosen by its
      // position modulo 7, and the next free table index is returned.
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (mask xor segmentMasks[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        length = blob[offset].code
      }
    }

    private fun decodeString(id: Int, key: Int, salt: Int): String {
      // The slot is the low 16 bits of the id, salt and a constant xored together, and the same
      // slot is used for both the cache and the stored string.
      val slot = (id xor salt xor 0xfffffa6e.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first char selects the shift taken from both starting keys.
      val shift = keyShifts[chars[0].code and 0xff]
      val mixed = key xor salt
      // Even positions start from the low byte of key xor salt, odd positions from the second
      // byte, each wrapped into 0 to 255; example: a byte of 16 with shift 32 gives -16, which
      // becomes 240.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and xored with the char just
          // decoded, so each char changes the key for the next char of the same parity; example:
          // 240 rotates to 30.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same slot return the same instance.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
