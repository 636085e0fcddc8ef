/*
 * Checks how the control-flow tree renderer colours each cell's border, based on the viewer's
 * hovered node and its predecessor and successor sets. Instructions are dynamic proxies with
 * identity equality, so set membership matches only the exact instance held by a node. Each colour
 * is read from the renderer's border right after it renders one row.
 */
package com.jetbrains.php.internal

import com.intellij.ui.JBColor
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Color
import java.lang.reflect.Proxy
import javax.swing.JTree
import javax.swing.border.LineBorder
import javax.swing.tree.DefaultMutableTreeNode

class PhpControlFlowTreeCellRendererTest {
  /**
   * The proxy answers toString with the given name, and hashCode and equals by identity; every
   * other method returns null.
   */
  private fun instruction(name: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PhpInstruction::class.java)) { self, m, args ->
    when (m.name) { "toString" -> name; "hashCode" -> System.identityHashCode(self); "equals" -> self === args!![0]; else -> null }
  } as PhpInstruction

  /**
   * Four rows, i0 to i3, sit under one root, and nodes[1] is the hovered node. JUnit builds a new
   * test instance for each test, so the sets start empty every time.
   */
  private val nodes = (0..3).map { DefaultMutableTreeNode(instruction("i$it")) }
  private val tree = JTree(DefaultMutableTreeNode().apply { nodes.forEach { add(it) } })
  private val viewer = PhpControlFlowViewer().apply { myHoveredNode = nodes[1] }
  private val renderer = PhpControlFlowTreeCellRenderer(viewer)

  private fun borderOf(i: Int): Color {
    renderer.getTreeCellRendererComponent(tree, nodes[i], false, false, true, i, false)
    return (renderer.border as LineBorder).lineColor
  }

  @Test
  fun hoveredNodeAndItsJumpsAreMarked() {
    viewer.myPredecessors.addAll(listOf(nodes[0].userObject, nodes[3].userObject))
    viewer.mySuccessors.add(nodes[2].userObject)
    // The hovered row is black. With predecessors i0 and i3 and successor i2, the predecessors are
    // pink and the successor blue.
    assertEquals(listOf(Color.PINK, Color.BLACK, Color.BLUE, Color.PINK), (0..3).map { borderOf(it) })
  }

  @Test
  fun straightLineNeighboursAreLeftPlain() {
    viewer.myPredecessors.add(nodes[0].userObject)
    viewer.mySuccessors.add(nodes[2].userObject)
    // When the only predecessor is the row just above and the only successor the row just below,
    // both keep the panel background colour.
    assertEquals(listOf(JBColor.PanelBackground, Color.BLACK, JBColor.PanelBackground), (0..2).map { borderOf(it) })
  }
}
