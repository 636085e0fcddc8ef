package com.jetbrains.thinclient.coroutines

import kotlinx.coroutines.flow.FlowCollector

// Passes a value downstream only when it is true.
class FilteringFlowCollector<T>(
    private val downstream: FlowCollector<T?>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value as T?)
        }
    }
}
