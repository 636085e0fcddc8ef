// Stand-in for the protocol models of a client's diff viewers.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.reactive.OptProperty

class OneSideState(val caretOffset: Int)

class TwoSideState(val side: Int, val caretOffset: Int)

class OneSideDiffViewerModel {
  val state: OptProperty<OneSideState> = OptProperty()
}

class TwoSideDiffViewerModel {
  val state: OptProperty<TwoSideState> = OptProperty()
}

class DiffChainModel {
  val index: OptProperty<Int> = OptProperty()
  val viewer: OptProperty<Any> = OptProperty()
}
