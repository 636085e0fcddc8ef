/*
 * Draws each row of the control-flow viewer's tree, choosing the row's icon, text and border from
 * the row's user object and from state held by the viewer. The base renderer and the icon and text
 * choice each run inside a read action. The border shows hover in black. A node in the viewer's
 * predecessor set gets pink and one in its successor set gets blue, unless the viewer reports
 * successor/predecessor adjacency for the value.
 */
package com.jetbrains.php.internal

import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.HighlightableCellRenderer
import com.intellij.ui.IconManager
import com.intellij.ui.JBColor
import com.intellij.ui.PlatformIcons
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.PhpIcons
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpClassDeclarationInstruction
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpFunctionDeclarationInstruction
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction
import com.jetbrains.php.lang.psi.PhpFile
import com.jetbrains.php.lang.psi.elements.PhpPsiElement
import com.jetbrains.php.lang.psi.elements.impl.FunctionImpl
import com.jetbrains.php.lang.psi.elements.impl.MethodImpl
import java.awt.Component
import javax.swing.JTree
import javax.swing.border.LineBorder
import javax.swing.tree.DefaultMutableTreeNode

internal class PhpControlFlowTreeCellRenderer(
    var phpControlFlowViewer: PhpControlFlowViewer,
) : HighlightableCellRenderer() {
    override fun getTreeCellRendererComponent(
        tree: JTree?,
        value: Any?,
        selected: Boolean,
        expanded: Boolean,
        leaf: Boolean,
        row: Int,
        hasFocus: Boolean,
    ): Component {
        ReadAction.run<Throwable> { super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus) }

        // Every value is cast to DefaultMutableTreeNode; any other value type throws
        // ClassCastException.
        val node = (value as DefaultMutableTreeNode).userObject

        if (node == null) {
            return this
        }

        // Swing reuses one renderer component for all rows, so the border is reset here; otherwise
        // a previous row's colour would stick.
        border = LineBorder(JBColor.PanelBackground)

        if (value == phpControlFlowViewer.myHoveredNode) {
            border = LineBorder(JBColor.BLACK)
        }

        ReadAction.run<Throwable> {
            when (node) {
                is PhpFile -> {
                    text = node.name
                    icon = PhpIcons.PHP_FILE
                }

                is PhpClassDeclarationInstruction -> {
                    icon = IconManager.getInstance().getPlatformIcon(PlatformIcons.Class)
                }

                is PhpFunctionDeclarationInstruction -> {
                    icon = IconManager.getInstance().getPlatformIcon(PlatformIcons.Function)
                }

                // Any user object that is not an instruction is cast to PhpPsiElement and shown by
                // its name.
                !is PhpInstruction -> {
                    val name = (value.userObject as PhpPsiElement).name
                    text = name

                    when (node) {
                        is MethodImpl -> {
                            icon = IconManager.getInstance().getPlatformIcon(PlatformIcons.Method)
                        }

                        is FunctionImpl -> {
                            icon = IconManager.getInstance().getPlatformIcon(PlatformIcons.Function)
                            // A function with a null or empty name is shown with the bundle's
                            // anonymous-function label.
                            if (StringUtil.isEmpty(name)) {
                                text = PhpBundle.message("anonymous.function")
                            }
                        }
                    }
                }
            }
        }

        // When the viewer reports adjacency, the pink and blue borders are skipped, leaving the
        // neutral or hover border.
        if (phpControlFlowViewer.successorAndPredecessorAreAdjacentNodesForInstruction(value)) {
            return this
        }

        // A node in both sets gets pink, because the predecessor check comes first.
        if (phpControlFlowViewer.myPredecessors.contains(node)) {
            border = LineBorder(JBColor.PINK)
        }
        else if (phpControlFlowViewer.mySuccessors.contains(node)) {
            border = LineBorder(JBColor.BLUE)
        }

        return this
    }
}
