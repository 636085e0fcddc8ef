/*
 * Sends a SuiteTreeStarted event with the suite's encoded location, parent and node ids and
 * execution id.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteTreeStarted
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class SuiteTreeStartedAction(
    private val callbacks: BindWithModelCallbacks,
    private val suite: SMTestProxy,
    private val parentNodeId: String?,
    private val nodeId: String,
    private val testsRunContentModel: TestsRunContentModel
) : () -> Unit {
    override fun invoke() {
        // Nothing is sent when the suite has no execution id.
        val id = callbacks.getExecutionId(suite) ?: return
        val suiteStarted = SuiteTreeStarted(
            callbacks.encodeProtocolLocationUrl(suite),
            parentNodeId,
            suite.name,
            nodeId,
            id
        )
        // Unlike the suite start action, this action does not register the suite with the host.
        testsRunContentModel.testEvent.fire(suiteStarted)
    }
}
