// Stand-in for the host's popup content providers: the content a remote popup shows and how it sets up the popup.
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

abstract class BePopupContentProvider {
  var finalRunnable: Runnable? = null

  abstract fun getInitialContent(): JComponent

  open fun modifySettings(settings: BePopupSettings) {
  }
}

/** Content a client is sent as pixels (Lux) rather than as controls. */
class BeLuxPopupContentProvider(private val content: JComponent) : BePopupContentProvider() {
  override fun getInitialContent(): JComponent = content
}

/** The list, table or tree of a chooser popup, with the chooser's options. */
class BeListPopupContentProvider<T> private constructor(private val component: JComponent) : BePopupContentProvider() {
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in MutableSet<out T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var itemSelectedCallback: Consumer<in T>? = null
  private var namer: Function<in T, String>? = null
  private var filterAlwaysVisible = false
  private var autoSelectIfEmpty = true
  private var scrollToPreselectedValue = false
  private var closeOnEnter = true
  private var autoselectOnMove = false

  override fun getInitialContent(): JComponent = component

  fun setItemChosenCallBack(callback: Consumer<in T>) {
    itemChosenCallback = callback
  }

  fun setItemsChosenCallBack(callback: Consumer<in MutableSet<out T>>) {
    itemsChosenCallback = callback
  }

  fun setItemChosenRunnable(runnable: Runnable) {
    itemChosenRunnable = runnable
  }

  fun setItemSelectedCallback(callback: Consumer<in T>?) {
    itemSelectedCallback = callback
  }

  fun setNamerForFiltering(namer: Function<in T, String>?) {
    this.namer = namer
  }

  fun setFilterAlwaysVisible(state: Boolean) {
    filterAlwaysVisible = state
  }

  fun setAutoSelectIfEmpty(autoSelect: Boolean) {
    autoSelectIfEmpty = autoSelect
  }

  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) {
    scrollToPreselectedValue = shouldScroll
  }

  fun setFont(font: Font?) {
    if (font != null) component.font = font
  }

  fun setCloseOnEnter(closeOnEnter: Boolean) {
    this.closeOnEnter = closeOnEnter
  }

  fun setAutoselectOnMove(autoselect: Boolean) {
    autoselectOnMove = autoselect
  }
}

/** The content and title of a balloon a client shows. */
class RdBalloonSettings(val content: JComponent) {
  var title: String? = null
    private set

  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): com.jetbrains.rd.ide.model.BeBalloonSettings = com.jetbrains.rd.ide.model.BeBalloonSettings()
}
