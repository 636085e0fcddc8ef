/*
 * Collects the trimmed, non-blank strings drawn by text commands during one host repaint of the
 * holder's panel and exposes them as a Swing list model that grows as text is rendered. A renderer
 * listener is registered under a new lifetime, and the repaint callback terminates that lifetime.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import javax.swing.AbstractListModel

internal class TextListModel(holder: LuxFrontendComponentHolder) : AbstractListModel<String>() {

    private val allText = mutableListOf<String>()

    init {
        val listener = object : LuxRendererListener {
            override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
                val command = operation.command as? LxDrawTextCommand
                // Draw operations other than text commands are skipped.
                command ?: return
                val text = command.text.trim()
                if (text.isEmpty()) return
                allText.add(text)
                // Notifies list views of the one appended row; for example, the third string gives
                // the interval 2..2.
                this@TextListModel.fireIntervalAdded(this@TextListModel, allText.size - 1, allText.size - 1)
            }
        }
        val lifetimeDefinition = LifetimeDefinition()

        holder.panel.addRendererListener(lifetimeDefinition, listener)
        // Collect text only for one host repaint, then stop listening
        holder.panel.forceHostToRepaint { lifetimeDefinition.terminate() }
    }

    override fun getSize(): Int {
        return allText.size
    }

    override fun getElementAt(index: Int): String {
        return allText[index]
    }

}
