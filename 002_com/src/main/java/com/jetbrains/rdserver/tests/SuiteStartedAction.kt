/*
 * Reports a suite start. It looks up the execution id, fires a SuiteStarted event, then registers
 * the suite with the host under that id.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteStarted
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class SuiteStartedAction(
    private val callbacks: BindWithModelCallbacks,
    private val suite: SMTestProxy,
    private val parentNodeId: String?,
    private val nodeId: String,
    private val testsRunContentModel: TestsRunContentModel,
    private val host: BackendTestsContentHost
) : () -> Unit {
    override fun invoke() {
        // Without an execution id, neither the event nor the registration happens.
        val id = callbacks.getExecutionId(suite) ?: return
        val parentId = parentNodeId
        val jetSuite = SuiteStarted(
            callbacks.encodeProtocolLocationUrl(suite),
            parentId,
            suite.name,
            nodeId,
            id
        )
        testsRunContentModel.testEvent.fire(jetSuite)
        // The proxy is registered only after its start event has been fired.
        host.registerProxy(suite, id)
    }
}
