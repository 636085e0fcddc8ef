/*
 * Represents one tool window for a single client project session on the backend and answers the
 * ToolWindowEx API from a BeToolWindow model. Showing, hiding, activating and removing go to the
 * project's BackendServerToolWindowManager, always under the session's client id. Content is built
 * lazily by the optional ToolWindowFactory: init() sets availability, runs the factory's init and
 * starts its manage coroutine, and the first getContentManager() call builds the content. Many
 * setters do nothing, and type, auto-hide and content UI type are fixed values. Runnables passed
 * to show, hide and setAvailable are queued on the application with invokeLater instead of being
 * awaited.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

class BackendToolWindow(private val _id: String, val session: ClientProjectSession, private val _model: BeToolWindow, private val toolWindowFactory: ToolWindowFactory?, private val lifetime: Lifetime) : ToolWindowEx {
    /**
     * Root disposable of the window: it owns the content manager registered in init and cancels
     * the manage coroutine, so isDisposed() reflects it.
     */
    private val _disposable = Disposer.newDisposable()
    private val _contentManager = BackendContentManager(this)
    /**
     * The header decorator wraps the content manager's component, which the init block adds to it.
     */
    private val _decorator = BackendToolwindowHeaderDecorator(this)
    private var _available = true
    private var _icon: Icon? = null
    private var _iconModel: IconModel? = null

    /**
     * One-shot flags: each is set before the factory check, so a window without a factory is also
     * marked done and never retried.
     */
    private var _initialized = false
    private var _contentCreated = false

    private var additionalGearActions: ActionGroup? = null
    internal var titleActions: List<AnAction>? = null
    internal val westActionGroup = DefaultActionGroup()

    /**
     * Looked up on every access; the cast throws ClassCastException if the project's
     * ToolWindowManager is another implementation.
     */
    private val toolWindowManager get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

    init {
        Disposer.register(_disposable, _contentManager)
        _decorator.add(getComponent())
    }

    /**
     * Safe to call repeatedly; only the first call does work. Availability is set from
     * shouldBeAvailable before factory.init runs, so init sees the initial state.
     */
    internal fun init() {
        if (_initialized) return

        _initialized = true

        if (toolWindowFactory == null) return

        ClientId.withClientId(session.clientId) {
            setAvailable(toolWindowFactory.shouldBeAvailable(project))
            toolWindowFactory.init(this)

            // The client id context element carries the session's ClientId into the coroutine, and
            // cancelOnDispose stops manage when the window's disposable is disposed.
            lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
            }.cancelOnDispose(disposable)
        }
    }

    /**
     * The flag is raised before createToolWindowContent runs, so a call to getContentManager from
     * inside the factory returns at once instead of recursing.
     */
    internal fun createContentIfNeeded() {
        if (_contentCreated) return

        _contentCreated = true

        if (toolWindowFactory == null) return

        ClientId.withClientId(session.clientId) {
            toolWindowFactory.createToolWindowContent(project, this)
        }
    }

    override fun getId(): String {
        return _id
    }

    override fun getDisposable(): Disposable = _disposable
    override fun getProject(): Project = session.project;

    override fun isDisposed(): Boolean = Disposer.isDisposed(_disposable)

    override fun getComponent(): JComponent {
        return _contentManager.component
    }

    /**
     * Calling this triggers lazy content creation, unlike getContentManagerIfCreated, which
     * returns null until content has been built.
     */
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()

        return _contentManager
    }

    override fun getContentManagerIfCreated(): ContentManager? {
        return if (_contentCreated) _contentManager else null
    }

    override fun getDecorator(): InternalDecorator = _decorator

    override fun getDecoration(): ToolWindowEx.ToolWindowDecoration {
        return ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
    }

    /**
     * Forces content creation; the cast throws if the content component does not implement
     * ComponentWithEmptyText.
     */
    override fun getEmptyText(): StatusText? {
        val contentManager = contentManager

        val component = contentManager.component
        return (component as ComponentWithEmptyText).emptyText
    }

    override fun getAnchor(): ToolWindowAnchor {
        return toIdeaAnchor(_model.position)
    }

    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {

    }

    override fun canCloseContents(): Boolean {
        return _model.canCloseContents
    }

    override fun isSplitMode(): Boolean {
        return _model.sideTool
    }

    override fun setSplitMode(split: Boolean, runnable: Runnable?) {

    }

    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    /**
     * A state with no value counts as Hidden, so the window reads as not visible until the model
     * reports another state.
     */
    override fun isVisible(): Boolean {
        return _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
    }

    override fun isActive(): Boolean {
        // The manager is only asked when the window is visible, and the call runs under the
        // session's client id so the answer is for that client.
        return isVisible && ClientId.withClientId(session.clientId) { toolWindowManager.isActiveToolWindow(id) }
    }

    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.activateToolWindow(id, runnable, autoFocusContents)
        }
    }

    /**
     * The runnable is queued right after the request and does not wait for the window to actually
     * appear.
     */
    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.showToolWindow(id)
        }

        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.hideToolWindow(id, false)
        }

        callLater(runnable)
    }

    override fun remove() {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.unregisterToolWindow(id)
        }
    }

    override fun isAutoHide(): Boolean {
        return false
    }

    override fun setAutoHide(value: Boolean) {
    }

    override fun getType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun setType(type: ToolWindowType, runnable: Runnable?) {

    }

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getIcon(): Icon? {
        return _icon
    }

    /**
     * The cached icon model is dropped only when a different icon is set, so setting the same icon
     * again keeps the cache.
     */
    override fun setIcon(icon: Icon) {
        if (icon != _icon) {
            _icon = icon
            _iconModel = null
        }
    }

    // The icon model is built lazily and cached until the icon changes.
    fun getIconModel(): IconModel? {
        // For example, after setIcon(a) the first call converts a and stores the result; later
        // calls return it until setIcon(b).
        if (_iconModel == null && _icon != null) {
            _iconModel = _icon?.toModel()
        }
        return _iconModel
    }

    override fun getTitle(): String? {
        // The title is the display name of the selected content; with no selection it is null.
        // Reading it forces content creation.
        val selectedContent = contentManager.selectedContent ?: return null
        return selectedContent.displayName
    }

    override fun setTitle(title: String?) {

    }

    override fun getStripeTitle(): String {
        return _model.title.text.value
    }

    override fun getStripeTitleProvider(): Supplier<String> {
        // The supplier reads stripeTitle on every get, so it follows later changes to the model's
        // title text.
        return Supplier { stripeTitle }
    }

    override fun setStripeTitle(title: String) {

    }

    override fun setStripeTitleProvider(title: Supplier<String>) {

    }

    override fun isAvailable(): Boolean {
        return _available
    }

    override fun setAvailable(value: Boolean) {
        setAvailable(value, null)
    }

    /**
     * Only a change from available to unavailable hides the window through the manager; the
     * runnable is queued even when the value is unchanged.
     */
    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        if (value != _available) {
            _available = value

            if (!value) {
                toolWindowManager.hideToolWindow(id, false)
            }
        }

        callLater(runnable)
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {

    }

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {

    }

    override fun getContentUiType(): ToolWindowContentUiType {
        return ToolWindowContentUiType.TABBED
    }

    override fun installWatcher(contentManager: ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) {
        this._contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {

    }

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {

    }

    override fun isShowStripeButton(): Boolean {
        // Without a host tool window in the manager, the stripe button is reported as shown.
        val hostToolWindow = toolWindowManager.getHostToolWindow(id) ?: return true

        return hostToolWindow.isShowStripeButton
    }

    override fun setShowStripeButton(value: Boolean) {

    }

    override fun showContentPopup(inputEvent: InputEvent) {

    }

    override fun setTitleActions(actions: List<AnAction>) {
        this.titleActions = actions;
    }

    override fun stretchWidth(value: Int) {

    }

    override fun stretchHeight(value: Int) {

    }

    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions;
    }

    /**
     * Replaces any earlier tab actions rather than appending to them.
     */
    override fun setTabActions(vararg actions: AnAction) {
        westActionGroup.removeAll()
        westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: MutableList<AnAction>) {

    }

    /**
     * A null runnable is ignored; otherwise it runs later on the application's event queue.
     */
    private fun callLater(runnable: Runnable?) {
        runnable?.let { ApplicationManager.getApplication().invokeLater(it) }
    }
}
