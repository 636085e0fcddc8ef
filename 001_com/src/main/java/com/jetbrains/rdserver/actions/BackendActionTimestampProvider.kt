package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

/**
 * Service that creates an [ActionTimestampSet] for a given data context or a model.
 * The details depend on the implementation
 */
interface BackendActionTimestampProvider {
    /**
     * Creates an [ActionTimestampSet] for a given [DataContext]
     */
    fun createSet(dataContext: DataContext): ActionTimestampSet

    /**
     * Creates an [ActionTimestampSet] for a given [ActionTimestampSetModel]
     */
    fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet

    companion object {
        val EP: ExtensionPointName<BackendActionTimestampProvider> = ExtensionPointName("")
    }
}
