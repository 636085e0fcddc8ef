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

  override fun getInitialContent(): JComponent = component

  // The chooser's callbacks and options act on a client's popup; no client shows one here.
  fun setItemChosenCallBack(callback: Consumer<in T>) {}
  fun setItemsChosenCallBack(callback: Consumer<in MutableSet<out T>>) {}
  fun setItemChosenRunnable(runnable: Runnable) {}
  fun setItemSelectedCallback(callback: Consumer<in T>?) {}
  fun setNamerForFiltering(namer: Function<in T, String>?) {}
  fun setFilterAlwaysVisible(state: Boolean) {}
  fun setAutoSelectIfEmpty(autoSelect: Boolean) {}
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) {}
  fun setCloseOnEnter(closeOnEnter: Boolean) {}
  fun setAutoselectOnMove(autoselect: Boolean) {}

  fun setFont(font: Font?) {
    if (font != null) component.font = font
  }
}

/** The content and title of a balloon a client shows. */
class RdBalloonSettings(val content: JComponent) {
  /** The title goes to a client's balloon; none is shown here. */
  fun setTitle(title: String?) {}

  fun toBeModel(): com.jetbrains.rd.ide.model.BeBalloonSettings = com.jetbrains.rd.ide.model.BeBalloonSettings()
}
