package com.jetbrains.php.internal

import javax.swing.tree.DefaultMutableTreeNode

/**
 * The state of the internal control-flow view that [PhpControlFlowTreeCellRenderer] draws: the tree node under the
 * mouse and the predecessors and successors of its instruction.
 */
internal class PhpControlFlowViewer {
  /**
   * Null while no node is hovered; then no cell counts as adjacent.
   */
  var myHoveredNode: DefaultMutableTreeNode? = null
  val myPredecessors: MutableSet<Any> = HashSet()
  val mySuccessors: MutableSet<Any> = HashSet()

  /**
   * True for a [node] next to the hovered one when the hovered instruction's only predecessor is the node
   * above it and its only successor the node below: straight-line flow, which the tree order already shows.
   */
  fun successorAndPredecessorAreAdjacentNodesForInstruction(node: DefaultMutableTreeNode): Boolean {
    val hovered = myHoveredNode ?: return false
    val previous = hovered.previousSibling
    val next = hovered.nextSibling
    if (node !== previous && node !== next) return false
    // With B hovered between A and C, this is true for A or C only when predecessors are exactly
    // {A's object} and successors exactly {C's object}. A first child needs an empty predecessor
    // set.
    return myPredecessors == setOfNotNull(previous?.userObject) && mySuccessors == setOfNotNull(next?.userObject)
  }
}
