/*
 * Adapts a tool window model for one client session to the IDE's tool window interface on the
 * backend. Position, visibility, split mode, closability and the stripe title are read from the
 * model. Show, hide, activate and remove requests go to the project's tool window manager under
 * the session's client id. The factory's setup runs once through init(), and its content is built
 * lazily the first time the content manager is requested. A private disposable owns the content
 * manager and cancels the factory's management coroutine when it is disposed.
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
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

internal class BackendToolWindow(
    private val _id: String,
    val session: ClientProjectSession,
    private val _model: BeToolWindow,
    private val toolWindowFactory: ToolWindowFactory?,
    private val lifetime: Lifetime,
) : ToolWindowEx {
    /**
     * Root disposable for this window; isDisposed reports its state and the management job
     * launched in init() is cancelled when it is disposed.
     */
    private val _disposable = Disposer.newDisposable()
    private val _contentManager = BackendContentManager(this)
    private val _decorator = BackendToolwindowHeaderDecorator(this)
    private var _available = true
    private var _icon: Icon? = null
    private var _iconModel: IconModel? = null
    /**
     * These flags make init() and createContentIfNeeded() run their work at most once each.
     */
    private var _initialized = false
    private var _contentCreated = false
    private var additionalGearActions: ActionGroup? = null
    internal var titleActions: List<AnAction>? = null

    /**
     * Looked up on every access rather than cached; the cast throws ClassCastException if the
     * project's manager is a different implementation.
     */
    private val toolWindowManager: BackendServerToolWindowManager
        get() {
            return ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
        }

    /**
     * Runs after the fields above are initialized, so the content manager is registered for
     * disposal and its component is placed in the decorator before any caller can reach them.
     */
    init {
        Disposer.register(_disposable, _contentManager)
        _decorator.add(component)
    }

    internal val westActionGroup = DefaultActionGroup()

    /**
     * The flag is set before the factory check, so a window without a factory is still marked
     * initialized and later calls return at once.
     */
    internal fun init() {
        if (_initialized) {
            return
        }
        _initialized = true
        val factory = toolWindowFactory ?: return
        ClientId.withExplicitClientId(session.clientId) {
            // Goes through setAvailable, so a factory answering false also hides the window
            // through the manager.
            this.isAvailable = factory.shouldBeAvailable(project)

            factory.init(this)

            // The job lives in the session lifetime's scope with the client id in its context, and
            // cancelOnDispose also stops it when this window's disposable is disposed, whichever
            // comes first.
            lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                factory.manage(this@BackendToolWindow, toolWindowManager)
            }.cancelOnDispose(disposable)
        }
    }

    internal fun createContentIfNeeded() {
        if (_contentCreated) {
            return
        }
        // Set before the factory runs, so a factory that calls getContentManager() while building
        // content does not re-enter and create the content twice.
        _contentCreated = true
        // if there's no factory, there will be no content
        val factory = toolWindowFactory ?: return
        ClientId.withExplicitClientId(session.clientId) {
            factory.createToolWindowContent(project, this);
        }
    }

    override fun getId(): String {
        return _id
    }

    override fun getDisposable(): Disposable {
        return _disposable
    }
    
    override fun getProject(): Project {
        return session.project
    }

    override fun isDisposed(): Boolean {
        return Disposer.isDisposed(_disposable)
    }
    
    override fun getComponent(): JComponent {
        return _contentManager.component
    }

    /**
     * Requesting the manager builds the content; callers that must not trigger creation use
     * getContentManagerIfCreated, which returns null until then.
     */
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()

        return _contentManager
    }

    override fun getContentManagerIfCreated(): ContentManager? {
        return if (!_contentCreated) null else _contentManager
    }

    override fun getDecorator(): InternalDecorator {
        // Returns the header decorator through a cast, which throws if that object is not an
        // InternalDecorator.
        return _decorator as InternalDecorator
    }

    override fun getDecoration(): ToolWindowEx.ToolWindowDecoration {
        return ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
    }

    override fun getAnchor(): ToolWindowAnchor {
        return _model.position.toIdeaAnchor()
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
        // TODO: Implementation
    }

    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    override fun isVisible(): Boolean {
        // A state that has not been set counts as Hidden, so the window reads as invisible until
        // the model reports another state.
        return _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden; 
    }

    override fun isActive(): Boolean {
        // A hidden window reports inactive without asking the manager.
        if (isVisible) {
            return ClientId.withExplicitClientId(session.clientId) {
                toolWindowManager.isActiveToolWindow(id)
            }
        }
        return false
    }

    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        // Always use non-forced activation
        ClientId.withExplicitClientId(session.clientId) {
            (toolWindowManager as ToolWindowManagerImpl).activateToolWindow(id, runnable, autoFocusContents)
        }
    }

    override fun show(runnable: Runnable?) {
        ClientId.withExplicitClientId(session.clientId) {
            toolWindowManager.showToolWindow(id)
        }
        // The runnable is queued right after the request is issued, not when the window has
        // actually appeared.
        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withExplicitClientId(session.clientId) {
            toolWindowManager.hideToolWindow(id, false)
        }

        callLater(runnable)
    }

    override fun remove() {
        ClientId.withExplicitClientId(session.clientId) {
            toolWindowManager.unregisterToolWindow(this.id)
        }
    }

    override fun isAutoHide(): Boolean {
        return false
    }

    override fun setAutoHide(value: Boolean) {
        // TODO: Implementation
    }

    override fun getType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun setType(type: ToolWindowType, runnable: Runnable?) {
        // TODO: Implementation
    }

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getIcon(): Icon? {
        return _icon
    }

    /**
     * Setting an equal icon keeps the cached model; a new icon clears it so getIconModel rebuilds
     * it.
     */
    override fun setIcon(icon: Icon) {
        if (icon == _icon) {
            return
        }

        _icon = icon
        _iconModel = null
    }

    /**
     * Converts the icon lazily and caches the result, so after setIcon(a) the first call converts
     * a and later calls reuse that model until another icon is set.
     */
    fun getIconModel(): IconModel? {
        if (_iconModel == null && _icon != null) {
            _iconModel = _icon?.toModel()
        }

        return _iconModel
    }

    override fun getTitle(): String? {
        // Uses the contentManager property, so asking for the title can build the content.
        return contentManager.selectedContent?.displayName
    }

    override fun setTitle(title: String?) {
    }

    override fun getStripeTitle(): String {
        return _model.title.text.value
    }

    override fun getStripeTitleProvider(): Supplier<String> {
        // The supplier reads the model each time it is called, so it follows later title changes.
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

    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        // The manager is asked to hide only on a change from true to false; repeating the same
        // value does nothing, but the runnable is queued either way.
        if (_available != value) {
            _available = value
            if (!value) {
                toolWindowManager.hideToolWindow(id, false)
            }
        }
        callLater(runnable)
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {
        // TODO: Implementation
    }

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
        // TODO: Implementation
    }

    override fun getContentUiType(): ToolWindowContentUiType {
        return ToolWindowContentUiType.TABBED
    }

    override fun installWatcher(contentManager: ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) {
        _contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {
        // TODO: Implementation
    }

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
        // TODO: Implementation 
    }

    override fun isShowStripeButton(): Boolean {
        // Defers to the host tool window when the manager has one and reports true when there is
        // none.
        val host = toolWindowManager.getHostToolWindow(id)
        return host?.isShowStripeButton ?: true
    }

    override fun setShowStripeButton(value: Boolean) {
        // TODO: Implementation
    }

    override fun showContentPopup(inputEvent: InputEvent) {
    }

    override fun setTitleActions(actions: List<AnAction>) {
        titleActions = actions
    }

    override fun stretchWidth(value: Int) {
        // TODO: Implementation
    }

    override fun stretchHeight(value: Int) {
        // TODO: Implementation
    }

    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    override fun setTabActions(vararg actions: AnAction) {
        // Replaces the group's contents rather than appending, so each call leaves exactly the
        // given actions.
        westActionGroup.removeAll()
        westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: List<AnAction>) {
    }

    /**
     * Skips a null runnable; otherwise it runs later on the event dispatch thread through
     * invokeLater.
     */
    private fun callLater(runnable: Runnable?) {
        if (runnable != null) {
            ApplicationManager.getApplication().invokeLater(runnable)
        }
    }
}
