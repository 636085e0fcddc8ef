/*
 * Wraps a downstream collector and forwards each emitted value to it unless the value equals x.S.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.platform.split.connection.j.Q
import com.intellij.platform.split.connection.j.x
import kotlinx.coroutines.flow.FlowCollector

internal class UnknownStateFilteringFlowCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    // Passes on every value except x.S.
    override suspend fun emit(value: T) {
        // Each value must be a Q or null, or this cast throws before anything is emitted.
        val item = (value as Q?)
        if (item != x.S) {
            downstream.emit(value)
        }
    }
}
