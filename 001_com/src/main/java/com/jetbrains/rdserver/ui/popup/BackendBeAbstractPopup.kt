/*
 * Backs an IntelliJ popup with a BeAbstractPopup protocol model so that a client session can
 * display it. Positioning calls record a position context in BePopupSettings, and the show paths
 * lead to show(Component?). That method builds the model, registers it with the session's popup
 * host and ties cleanup to a nested lifetime. When a reflection handler is supplied, most
 * overrides call the AbstractPopup implementation instead, and the handler is told once the model
 * is shown. Dispose marks the model CLOSE, cancels, and for remote sessions removes the
 * activePopups entry, whose removal handler terminates the lifetime and runs the final runnable.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * Without a reflection handler, popup state lives in settings rather than in AbstractPopup. The
 * content provider supplies the content component, adjusts settings once at construction and holds
 * the final runnable.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {

  init {
    // Runs before any setter override, so later calls such as setCaption or setMinimumSize can
    // overwrite what the provider put into settings.
    popupContentProvider.modifySettings(settings)
  }

  /**
   * A non-null handler selects the AbstractPopup behaviour in the overrides below; otherwise the
   * handler is only used after show.
   */
  private fun isOriginalWithReflection() = reflectionHandler != null

  override fun addListener(listener: JBPopupListener) {
    // Listeners are kept both in the base class and in settings. Show notifies the settings copy
    // with beforeShown, so removeListener drops both.
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  override fun setAdText(text: String, alignment: Int) {
    if (isOriginalWithReflection()) return super.setAdText(text, alignment)

    settings.adText = text
  }

  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection()) return super.getTitle()

    // A missing or empty title yields a bare CaptionPanel; otherwise a TitlePanel with the
    // settings' regular and inactive icons carries the text.
    val beTitle = settings.title?.getText()
    return if (beTitle.isNullOrEmpty()) {
      CaptionPanel()
    }
    else {
      return TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply {
        setText(beTitle)
      }
    }
  }

  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) super.setCaption(title)

    // The title is written to settings whether or not the base class also received it.
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection()) return super.isModalContext()

    return settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection()) return super.setFinalRunnable(finalRunnable)

    // Stored on the content provider; the activePopups removal handler in show runs it after
    // cancel.
    popupContentProvider.finalRunnable = finalRunnable
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) super.setRequestFocus(requestFocus)

    settings.isRequestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) super.setMinimumSize(size)

    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) super.setSpeedSearchAlwaysShown()

    settings.setSpeedSearchAlwaysShown(true)
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) super.setSpeedSearchEmptyText(text)

    settings.setSpeedSearchEmptyText(text)
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection()) return super.isVisible()

    // Before show, or after the removal handler has cleared popupModel, this returns false.
    // Otherwise the popup counts as visible only while the flag set by show is true and the model
    // still reports isBound.
    val popupModel = popupModel ?: return false
    return isVisible && popupModel.isBound
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection()) return super.isPersistent()

    // A popup that closes on outside clicks is never persistent; otherwise it is persistent unless
    // opening another window cancels it. For example, with both flags false the result is true.
    if (settings.cancelOnClickOutside) return false
    return !settings.isCancelOnOtherWindowOpen
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) return super.showInCenterOf(aComponent)

    // A component with no id in this session cannot be referenced in the model, so the base
    // placement is used instead.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showInCenterOf(aComponent)

    // Puts the component's centre at the popup's top-left corner.
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) {
      super.showUnderneathOf(aComponent)
      return
    }

    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showUnderneathOf(aComponent, useAlignment)

    // Puts the component's bottom-left at the popup's top-left, so the popup opens directly below
    // it.
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection()) return super.show(point)

    // An explicitly set preferred size takes priority over the current size when the point context
    // is computed.
    val contentSize = if (content.isPreferredSizeSet) content.preferredSize else content.size

    val context = BeBackendContextProvider.getPointContext(settings.session, point, contentSize)
    // A null context leaves any earlier context in place; the popup is still shown against the
    // point's component.
    if (context != null) {
      trySetContext(context)
    }

    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) return super.showInBestPositionFor(dataContext)

    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // A component under direct transfer, other than the content itself, is placed by the
    // platform's best-location guess and routed through show(RelativePoint).
    if (component != null && component != content && component.isUnderDirectTransfer()) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(point)
      return
    }

    // Otherwise placement is derived from the data context, and the owner passed on may be null.
    trySetContext(BePopupPositionDataContextContext())
    show(component)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) return super.showInBestPositionFor(editor)

    // Without a text control id the popup is not shown at all.
    val textControlId = getTextControlId(editor) ?: return
    val visualPos = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    // With ANCHOR_POPUP_POSITION set, the visual position becomes a logical line, column and
    // leansForward flag. Without it, only the text control is sent.
    if (visualPos == null) {
      trySetContext(BePopupPositionEditorContext(textControlId))
    }
    else {
      val logicalPos = editor.visualToLogicalPosition(visualPos)
      val editorAnchor = BeEditorAnchor(logicalPos.line, logicalPos.column, logicalPos.leansForward)
      trySetContext(BePopupPositionEditorAnchorContext(editorAnchor, textControlId))
    }
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) return super.showInScreenCoordinates(owner, point)

    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection()) return super.showInFocusCenter()

    trySetContext(BePopupPositionFocusContext())
    // The focused component of the current project serves as owner and may be null.
    val window: Component? = WindowManager.getInstance().getFocusedComponent(project)
    show(window)
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) return super.showImpl(showOptions)

    val popupShowOptionsImpl = showOptions.build()

    val componentId = ConverterStorage.getComponentId(popupShowOptionsImpl.owner, settings.session)
    // Component anchoring needs both a known owner id and an owner anchor; otherwise the builder's
    // screen coordinates are sent.
    if (componentId != null && popupShowOptionsImpl.ownerAnchor != null) {
      val point = BePopupRelativePoint(
        UIElementId(componentId.toString()),
        popupShowOptionsImpl.ownerAnchor.toBeComponentAnchor(),
        popupShowOptionsImpl.popupAnchor.toBeComponentAnchor()
      )
      trySetContext(BePopupPositionComponentContext(point))
    }
    else {
      trySetContext(BePopupPositionScreenPointContext(popupShowOptionsImpl.screenX, popupShowOptionsImpl.screenY))
    }

    show(popupShowOptionsImpl.owner)
  }

  /**
   * Component and Component? differ only in nullability, so both overloads share one JVM
   * signature, hence the suppression. This override only forwards to the nullable version.
   */
  @Suppress("CONFLICTING_OVERLOADS")
  override fun show(owner: Component) {
    show(owner as Component?)
  }

  @Suppress("CONFLICTING_OVERLOADS")
  internal fun show(owner: Component?) {
    val stringKey = 134563568822223L.toInt()
    // Listeners hear beforeShown before the model exists.
    settings.popupListeners.forEach { it?.beforeShown(LightweightWindowEvent(this)) }

    // The nested lifetime outlives this call and is terminated in the activePopups removal handler
    // below, which ends the stored window and advice tied to it.
    Lifetime.Eternal.createNested().let { lifetime ->
      val parentComponent = owner
      // The owner must be in settings before getBeModel builds the model from them.
      settings.owner = parentComponent

      val beAbstractPopup = settings.getBeModel(lifetime, this, popupContentProvider)
      popupModel = beAbstractPopup

      content.putClientProperty(decryptString(-2051507640 - 7582, -2051507640 - 21087, stringKey), true)

      // The modality of the showing code is used both for protocol pumping and for the removal
      // advice.
      val modality = ModalityState.current()

      val session = settings.session

      // Local sessions skip registration with the popup host, so no removal handler is installed
      // for them.
      if (!session.isLocal) {
        val beAbstractPopupModelHost = BackendPopupModelHost.getInstance(session)
        val beUiModel = beAbstractPopupModelHost.uiModel

        // Only focusable popups in a controlling session get a BackendPopupWindow wrapper around
        // the owner's window, stored against the model for the lifetime.
        if (settings.focusable && session.isController) {
          ConverterStorage.getInstance(session).storeComponent(
            BackendPopupWindow(ComponentUtil.getWindow(owner)),
            beAbstractPopup,
            lifetime
          )

          // On CLOSE, the wrapper is looked up by the model's dataId, or by popupId when dataId
          // has no value, and disposed.
          beAbstractPopup.result.advise(lifetime) { result ->
            if (result == DialogResult.CLOSE) {
              val itemId = popupModel!!.dataId.valueOrNull ?: popupId
              BackendBeAbstractPopup.getPopupWindow(itemId, session)?.dispose()
            }
          }
        }

        Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
          decryptString(-2051507640 - 7577, -2051507640 - 8320, stringKey) + popupId +
          decryptString(-2051507640 - 7578, 2051507640 + 25099, stringKey) + session.clientId
        )

        PermittedModalityProtocolEntities.getInstance().setModalityForPumping(lifetime, beAbstractPopup, modality)

        // Storing the model under popupId publishes it; removing that key, as dispose does for
        // remote sessions, fires the handler below.
        beUiModel.activePopups[popupId] = beAbstractPopup

        beUiModel.activePopups.adviseRemoveItem(lifetime, popupId, modality) {
          val removalKey = 52081840527610L.toInt()
          Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
            decryptString(1067171940 - 56508, -1067040870 - 53843, removalKey) + popupId +
            decryptString(1067171940 - 56507, 1067040870 + 59472, removalKey) + session.clientId
          )
          // popupModel is cleared before cancel, so cancel finds no model and does not write
          // CANCEL to it.
          setOk(settings.ok)
          popupModel = null

          // Teardown runs under the UI interaction marker. The lifetime ends first, then cancel
          // runs, then the final runnable.
          BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
            val terminateKey = 71424739932403L.toInt()
            Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
              decryptString(-566222400 - 7705, -566222400 + 19877, terminateKey) + session.clientId
            )
            lifetime.terminate()
            cancel()

            popupContentProvider.finalRunnable?.run()
          }
        }
      }

      if (session.isController) {
        // beforeShow runs only in a controlling session, for local and remote sessions alike.
        beforeShow()
      }

      if (isOriginalWithReflection()) {
        reflectionHandler?.reflectedPopupWasShown(this, beAbstractPopup)
      }

      // Loaded fires, then a resize with the default size; later setSize or pack calls fire
      // further resizes.
      beAbstractPopup.loaded.fire()
      beAbstractPopup.resize.fire(BeControlSizes.defaultSize)

      // Marks the content as showing with the owner as its foster parent, and stores this popup as
      // a client property on the enclosing JWindow's root pane when one exists.
      UIUtil.markAsShowing(content, true)
      UIUtil.setFosterParent(content, owner)
      (SwingUtilities.getWindowAncestor(component) as? JWindow)?.rootPane?.putClientProperty(
        decryptString(-2051507640 - 7591, 2051507640 + 17696, stringKey), this)

      isShown = true
      isVisible = true

    }
  }

  /**
   * For example, Dimension(400, 300) becomes BeControlSizeCustom(400, 300).
   */
  private fun Dimension.toBeControlSize(): BeControlSize = BeControlSizeCustom(width, height)

  override fun canShow(): Boolean {
    if (isOriginalWithReflection()) return super.canShow()

    // Without a handler, showing is never refused.
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) return super.getContent()

    // The provider's initial content serves as the popup content in place of the base component.
    return popupContentProvider.getInitialContent()
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) return super.showCenteredInCurrentWindow(project)

    // Sends the project's id so placement is resolved against that project's active window.
    trySetContext(BePopupPositionActiveWindowContext(project.getRdProjectId()))
    val window: Window? = getCurrentWindow(project)
    show(window)
  }

  private fun trySetContext(popupContext: BePopupPositionContext) {
    // The first context wins. A context set before show(RelativePoint) runs is therefore not
    // replaced by the point context.
    if (settings.context == null) {
      settings.context = popupContext
    }
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) super.setSize(size)

    settings.size = size

    // Only content from a BeLuxPopupContentProvider is resized live; for other providers the size
    // just waits in settings.
    if (popupContentProvider !is BeLuxPopupContentProvider) return

    val beAbstractPopup = popupModel ?: return

    val resizeSignal = beAbstractPopup.resize ?: return

    // A null settings size falls back to the default size.
    resizeSignal.fire(settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize)
  }

  override fun getSize(): Dimension {
    // Precedence: the size from settings, then the base size, then the preferred size of the
    // provider's initial content.
    return settings.size ?: super.getSize() ?: popupContentProvider.getInitialContent().preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Marks a live model CANCEL before the base class cancels.
    popupModel?.result?.set(DialogResult.CANCEL)
    // StackingPopupDispatcher is only notified when an application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) super.pack(width, height)

    // Both flags are ignored; any live model gets a default-size resize.
    val beAbstractPopup = popupModel ?: return
    val resizeSignal = beAbstractPopup.resize ?: return

    resizeSignal.fire(BeControlSizes.defaultSize)
  }

  override fun dispose() {
    // A second dispose returns at once.
    if (isDisposed) return

    // CLOSE reaches the result advice from show, which disposes the stored window; cancel then
    // writes CANCEL to the same model.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true

    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false

    val session = settings.session
    // Removal fires the handler registered in show, which terminates the lifetime and runs the
    // final runnable.
    if (session.isRemote) {
      BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  @Override
  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) return super.isDisposed()

    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection()) return super.getBestPositionFor(dataContext)

    // Returns (0, 0); placement is carried by the settings context instead.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection()) return super.isFocused()

    return false
  }

  /**
   * Without a handler this does nothing.
   */
  override fun moveToFitScreen() = if (isOriginalWithReflection()) super.moveToFitScreen() else Unit

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection()) return super.isNativePopup()

    return false
  }

  /**
   * Hook for subclasses; it does nothing here.
   */
  open fun setShowHints(value: Boolean) {
  }

  /**
   * Non-null from show until the activePopups removal handler clears it.
   */
  private var popupModel: BeAbstractPopup? = null

  /**
   * Taken from a counter shared by all instances, so the first popup created gets 1, the next 2,
   * and so on.
   */
  private val popupId = idCounter.incrementAndGet()

  /**
   * These private flags back the overrides of the same names, independent of the base class state.
   */
  private var isShown = false
  private var isVisible = false
  private var isDisposed = false

  companion object {
    // Per-block first byte lookup used by the string cipher
    private val KEY_TABLE = intArrayOf(
      67, 105, 185, 201, 157, 155, 92, 232, 13, 225,
      46, 77, 195, 168, 177, 194, 191, 56, 2, 124,
      14, 233, 210, 5, 231, 101, 119, 172, 30, 223,
      253, 198, 64, 87, 146, 32, 131, 104, 171, 160,
      132, 93, 230, 53, 37, 75, 137, 102, 73, 96,
      228, 47, 74, 72, 209, 129, 174, 29, 83, 181,
      141, 246, 44, 237, 183, 91, 184, 20, 252, 245,
      135, 54, 49, 224, 95, 126, 178, 21, 222, 11,
      23, 255, 139, 109, 122, 215, 243, 169, 182, 147,
      118, 16, 103, 107, 180, 97, 218, 244, 239, 38,
      89, 71, 217, 207, 170, 205, 176, 57, 28, 40,
      18, 254, 84, 199, 59, 33, 36, 235, 85, 62,
      220, 7, 138, 88, 148, 249, 189, 211, 31, 164,
      236, 242, 192, 145, 161, 78, 153, 234, 240, 55,
      50, 79, 15, 166, 82, 188, 61, 125, 213, 41,
      247, 248, 10, 156, 66, 226, 208, 52, 98, 112,
      42, 8, 81, 9, 58, 12, 19, 63, 117, 100,
      154, 25, 241, 17, 35, 99, 187, 144, 4, 206,
      27, 200, 22, 159, 3, 120, 113, 143, 106, 76,
      229, 108, 140, 136, 204, 151, 127, 70, 221, 65,
      152, 175, 45, 123, 39, 0, 250, 227, 179, 149,
      48, 251, 130, 150, 190, 116, 60, 216, 51, 173,
      196, 134, 1, 94, 203, 26, 158, 90, 214, 24,
      86, 80, 212, 34, 193, 162, 43, 114, 238, 197,
      115, 142, 202, 121, 163, 69, 6, 68, 219, 110,
      133, 111, 165, 167, 128, 186
    )

    /**
     * Filled once, when the companion initializes.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded results, indexed like encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(38)
    private val idCounter = AtomicInteger()

    /**
     * Returns null when the stored component is missing or is not a Window.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      return ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId) as? Window
    }

    // Splits each packed block into length-prefixed segments and unmasks them
    private fun unpackStrings(): Array<String?> {
      // Segments from both blocks go into one array in order, sharing the running count.
      val strings = arrayOfNulls<String>(38)
      var count = 0
      // Each block gives the length of its first segment and a seed used for unmasking.
      for ((packed, firstLength, seed) in listOf(Triple("", 8, 84), Triple("", 12, 101))) {
        var length = firstLength
        var index = -1
        while (true) {
          // The increment steps over the length character that precedes each later segment.
          index++
          strings[count++] = unmaskSegment(packed.substring(index, index + length), seed)
          index += length
          if (index >= packed.length) break
          // The character after each segment holds the next segment's length. With a first length
          // of 8, the first segment is chars 0 to 7, char 8 holds n, and the next segment is chars
          // 9 to 8 + n.
          length = packed[index].code
        }
      }
      return strings
    }

    private fun unmaskSegment(segment: String, seed: Int): String {
      val chars = segment.toCharArray()
      for (i in chars.indices) {
        // The mask repeats every seven positions; for example, position 9 uses the mask of
        // position 2.
        val mask = when (i % 7) {
          0 -> 115
          1 -> 74
          2 -> 103
          3 -> 38
          4 -> 33
          5 -> 6
          else -> 117
        }
        // Each character is XORed with seed XOR mask, so applying the same step again restores the
        // input.
        chars[i] = (chars[i].code xor (seed xor mask)).toChar()
      }
      return String(chars).intern()
    }

    private fun decryptString(indexSalt: Int, rollingSeed: Int, key: Int): String {
      // Salt, key and the constant are XORed and cut to 16 bits to give the slot in both arrays.
      val index = (indexSalt xor key xor 0x7b76) and 0xffff
      // A slot already decoded is returned from the cache without work.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte, taken before it is decoded, selects the table offset.
      val offset = KEY_TABLE[chars[0].code and 0xff]
      val mixed = rollingSeed xor key
      // Even positions start from the low byte of rollingSeed XOR key, odd positions from the
      // second byte, each minus the offset. For example, a low byte of 10 with offset 30 gives
      // -20, wrapped to 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key rotates right by 3 within 8 bits and is XORed with the decoded character, so
          // each output depends on every earlier character of the same parity. For example, key 1
          // rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The interned result is cached, so each slot is decoded once.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
