/*
 * Builds chooser popups over a table, list or tree. Every configuring call is forwarded to the
 * base PopupChooserBuilder, and many are first copied into a BePopupSettings bound to the client
 * session or into a BeListPopupContentProvider that wraps the same component. Both objects are
 * made in each constructor and kept for the builder's lifetime. Callers configure first and call
 * createPopup last, since the base builder builds from what it holds at that call. createPopup
 * then returns the base popup as built, or, when traceKey is non-null, attaches the content
 * provider or builds a BackendBeAbstractPopup from the collected settings and provider.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener

import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

/**
 * T is the item type seen by the chosen, selected and namer callbacks; the table and tree
 * constructors do not tie it to their rows.
 */
class BackendBePopupChooserBuilder<T> : PopupChooserBuilder<T> {

    companion object {
        // read anew on every use; when null, namers and popups are passed on unwrapped
        private val traceKey: String?
            get() = BackendBeAbstractPopup.sessionKey()
    }

    /**
     * Popup options copied from the setters, together with the session; createPopup reads the
     * session for the helper lookup and passes the whole object to BackendBeAbstractPopup.
     */
    private val settings: BePopupSettings
    /**
     * Wraps the same component given to super and collects callbacks, namers, font and selection
     * behaviour; createPopup hands it to the popup only when traceKey is non-null.
     */
    private val contentProvider: BeListPopupContentProvider<T>

    /**
     * modifySettings needs settings to exist, so the order is: build the provider, then settings,
     * then let the provider adjust settings. The list and tree constructors repeat these steps.
     */
    constructor(session: ClientAppSession, table: JTable) : super(table) {
        contentProvider = BeListPopupContentProvider(table)
        settings = BePopupSettings(session)
        contentProvider.modifySettings(settings)
    }

    /**
     * Same steps as the table constructor, over a typed list.
     */
    constructor(session: ClientAppSession, jList: JList<T>) : super(jList) {
        contentProvider = BeListPopupContentProvider(jList)
        settings = BePopupSettings(session)
        contentProvider.modifySettings(settings)
    }

    /**
     * Same steps again, over a tree.
     */
    constructor(session: ClientAppSession, tree: JTree) : super(tree) {
        contentProvider = BeListPopupContentProvider(tree)
        settings = BePopupSettings(session)
        contentProvider.modifySettings(settings)
    }

    /**
     * Records the title before the base builder stores it, and returns this instead of the base
     * result.
     */
    override fun setTitle(title: String): PopupChooserBuilder<T> {
        settings.title = title
        super.setTitle(title)
        return this
    }

    /**
     * Chosen callbacks go to both the provider and the base builder, so they are present on either
     * path through createPopup.
     */
    override fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T> {
        contentProvider.setItemChosenCallBack(callback)
        return super.setItemChosenCallback(callback)
    }

    /**
     * Multi-selection variant, registered on both sides like the single-item callback.
     */
    override fun setItemsChosenCallback(callback: Consumer<in MutableSet<out T>>): IPopupChooserBuilder<T> {
        contentProvider.setItemsChosenCallBack(callback)
        return super.setItemsChosenCallback(callback)
    }

    /**
     * Runnable form; the provider keeps it apart from the Consumer callbacks.
     */
    override fun setItemChosenCallback(runnable: Runnable): PopupChooserBuilder<T> {
        contentProvider.setItemChosenRunnable(runnable)
        return super.setItemChosenCallback(runnable)
    }

    override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T> {
        settings.footer = cmp
        return super.setSouthComponent(cmp)
    }

    /**
     * A null callback is recorded as is.
     */
    override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T> {
        settings.pinCallback = callback
        return super.setCouldPin(callback)
    }

    override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T> {
        settings.requestFocus = requestFocus
        return super.setRequestFocus(requestFocus)
    }

    override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T> {
        settings.resizable = forceResizable
        return super.setResizable(forceResizable)
    }

    override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T> {
        settings.movable = forceMovable
        return super.setMovable(forceMovable)
    }

    override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T> {
        settings.dimensionServiceKey = key
        return super.setDimensionServiceKey(key)
    }

    /**
     * Tells the settings whether dimensionServiceKey also governs the popup's position.
     */
    override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T> {
        settings.useKeyForXYLocation = use
        return super.setUseDimensionServiceForXYLocation(use)
    }

    override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T> {
        settings.rightToolbarComponent = commandButton
        return super.setCommandButton(commandButton)
    }

    override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T> {
        settings.isModal = modalContext
        return super.setModalContext(modalContext)
    }

    override fun setMinSize(dimension: Dimension?): PopupChooserBuilder<T> {
        settings.minimumSize = dimension
        return super.setMinSize(dimension)
    }

    /**
     * Keyboard actions go only to the base builder; neither settings nor the provider receive
     * them.
     */
    override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T> {
        return super.registerKeyboardAction(keyStroke, actionListener)
    }

    override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T> {
        settings.isCancelKeyEnabled = enabled
        return super.setCancelKeyEnabled(enabled)
    }

    override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T> {
        settings.cancelCallback = callback
        return super.setCancelCallback(callback)
    }

    override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T> {
        settings.isCancelOnClickOutside = cancelOnClickOutside
        return super.setCancelOnClickOutside(cancelOnClickOutside)
    }

    override fun setSettingButton(button: Component?): PopupChooserBuilder<T> {
        settings.leftToolbarComponent = button
        return super.setSettingButton(button)
    }

    /**
     * Listeners accumulate in settings.popupListeners in call order, null included, and each is
     * also given to the base builder.
     */
    override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T> {
        settings.popupListeners.add(listener)
        return super.addListener(listener)
    }

    /**
     * If traceKey is non-null and a namer is given, the provider gets a new Function that calls
     * namer per item. Otherwise it gets namer itself, cast to take T, or null. The base builder
     * always receives the unwrapped namer, and the key is read at this call, not at createPopup.
     */
    override fun setFilteringEnabled(namer: Function<Any, String>?): PopupChooserBuilder<T> {
        contentProvider.setNamerForFiltering(if (traceKey != null && namer != null) Function { item ->
            namer.`fun`(item)
        } else namer as Function<in T, String>?)

        return super.setFilteringEnabled(namer)
    }

    /**
     * A namer already typed for T reaches the provider directly, with no wrapping whatever
     * traceKey holds.
     */
    override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T> {
        contentProvider.setNamerForFiltering(namer)

        return super.setNamerForFiltering(namer)
    }

    override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T> {
        contentProvider.setFilterAlwaysVisible(state)

        return super.setFilterAlwaysVisible(state)
    }

    override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> {
        contentProvider.setAutoSelectIfEmpty(autoSelect)

        return super.setAutoSelectIfEmpty(autoSelect)
    }

    /**
     * Selection mode stays with the base builder; the provider is not told.
     */
    override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> {
        return super.setSelectionMode(selection)
    }

    /**
     * Only the scroll flag reaches the provider; the preselected value itself is kept by the base
     * builder.
     */
    override fun setSelectedValue(preselection: T, shouldScroll: Boolean): IPopupChooserBuilder<T> {
        contentProvider.setShouldScrollToPreselectedValue(shouldScroll)

        return super.setSelectedValue(preselection, shouldScroll)
    }

    override fun setItemSelectedCallback(c: Consumer<in T>?): IPopupChooserBuilder<T> {
        contentProvider.setItemSelectedCallback(c)

        return super.setItemSelectedCallback(c)
    }

    override fun setFont(f: Font?): IPopupChooserBuilder<T> {
        contentProvider.setFont(f)

        return super.setFont(f)
    }

    /**
     * The renderer is not mirrored; only the base builder receives it.
     */
    override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> {
        return super.setRenderer(renderer)
    }

    /**
     * Either returns the base popup or hands back a BackendBeAbstractPopup that carries this
     * builder's provider.
     */
    override fun createPopup(): JBPopup {
        // Read once before building, so the branch below follows the key as it stood when creation
        // began.
        val key = traceKey
        // The base popup is always built, through allowComponentPopup on the helper for this
        // session, even on the path that later discards it.
        val resultPopup: JBPopup = BackendFeelLuckyUiHelper.getInstance(settings.session).allowComponentPopup {
            super.createPopup()
        }

        with(key) {
            // No key: the base popup is returned unchanged and the provider is never attached.
            if (this == null) {
                return resultPopup
            }

            // The base already produced a BackendBeAbstractPopup, so only the provider has to be
            // attached.
            if (resultPopup is BackendBeAbstractPopup) {
                resultPopup.setPopupContentProvider(contentProvider)
                return resultPopup
            } else {
                // Otherwise the base popup is not returned; a new popup is built from the settings
                // and provider filled in by the setters.
                return BackendBeAbstractPopup(settings, contentProvider)
            }
        }
    }

    override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? {
        return super.getBackgroundUpdater()
    }

    override fun withHintUpdateSupply(): IPopupChooserBuilder<T> {
        return super.withHintUpdateSupply()
    }

    override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T> {
        return super.addAdditionalChooseKeystroke(keyStroke)
    }

    override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T> {
        return super.setContentSplitter(splitter)
    }

    override fun setAdText(ad: String?): PopupChooserBuilder<T> {
        return super.setAdText(ad)
    }

    override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> {
        return super.setAccessibleName(title)
    }

    override fun getVisibleRowCount(): Int {
        return super.getVisibleRowCount()
    }

    override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> {
        return super.setVisibleRowCount(visibleRowCount)
    }

    /**
     * The provider needs this flag to decide whether Enter closes the popup after choosing.
     */
    override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T> {
        contentProvider.setCloseOnEnter(closeOnEnter)
        return super.setCloseOnEnter(closeOnEnter)
    }

    override fun setFocusOwners(focusOwners: Array<out Component>): PopupChooserBuilder<T> {
        return super.setFocusOwners(focusOwners)
    }

    /**
     * Only this two-argument form stores the ad text in settings. The alignment goes to the base
     * builder alone, and the one-argument setAdText above leaves settings untouched.
     */
    override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T> {
        settings.adText = ad
        return super.setAdText(ad, alignment)
    }

    override fun getItemsNamer(): Function<in T, String>? {
        return super.getItemsNamer()
    }

    /**
     * Not an override: it returns a new, empty JBScrollPane on each call, unconnected to the
     * chooser component.
     */
    fun getScrollPane(): JScrollPane {
        return JBScrollPane()
    }

    override fun getChooserComponent(): JComponent {
        return super.getChooserComponent()
    }

    override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T> {
        return super.setEastComponent(cmp)
    }

    override fun setAlpha(alpha: Float): PopupChooserBuilder<T> {
        return super.setAlpha(alpha)
    }

    override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T> {
        return super.setMayBeParent(mayBeParent)
    }

    override fun getPreferableFocusComponent(): JComponent {
        return super.getPreferableFocusComponent()
    }

    override fun addCenterComponentToContentPane(contentPane: JPanel?, component: JComponent?) {
        super.addCenterComponentToContentPane(contentPane, component)
    }

    /**
     * Mirrored to the provider under its own method name, setAutoselectOnMove.
     */
    override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T> {
        contentProvider.setAutoselectOnMove(doAutoSelect)
        return super.setAutoselectOnMouseMove(doAutoSelect)
    }

    override fun isAutoselectOnMouseMove(): Boolean {
        return super.isAutoselectOnMouseMove()
    }

    /**
     * Stored through a setter method on settings, not a property, before the base builder gets it.
     */
    override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> {
        settings.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
        return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
    }

    /**
     * Also mirrored through a settings setter; this one returns the IPopupChooserBuilder type from
     * super.
     */
    override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> {
        settings.setCancelOnOtherWindowOpen(cancelOnWindow)
        return super.setCancelOnOtherWindowOpen(cancelOnWindow)
    }

    /**
     * Pass-through; the auto-pack flag reaches neither settings nor the provider.
     */
    override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T> {
        return super.setAutoPackHeightOnFiltering(autoPackHeightOnFiltering)
    }

    override fun isAutoPackHeightOnFiltering(): Boolean {
        return super.isAutoPackHeightOnFiltering()
    }
}
