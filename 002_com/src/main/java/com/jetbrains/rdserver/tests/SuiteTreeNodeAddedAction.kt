/*
 * Announces a new tree node, either a suite or a test as isSuite says. It fires a
 * SuiteTreeNodeAdded event and then registers the proxy with the host under its execution id.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteTreeNodeAdded
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class SuiteTreeNodeAddedAction(
    private val callbacks: BindWithModelCallbacks,
    private val testProxy: SMTestProxy,
    private val isSuite: Boolean,
    private val parentNodeId: String?,
    private val nodeId: String,
    private val testsRunContentModel: TestsRunContentModel,
    private val host: BackendTestsContentHost
) : () -> Unit {
    override fun invoke() {
        // A proxy with no execution id produces no event and is not registered.
        val id = callbacks.getExecutionId(testProxy) ?: return
        val isSuite = isSuite
        val parentId = parentNodeId
        // The parent id may be null, which the event carries through unchanged.
        val testTreeNode = SuiteTreeNodeAdded(
            isSuite,
            callbacks.encodeProtocolLocationUrl(testProxy),
            parentId,
            testProxy.name,
            nodeId,
            id
        )
        testsRunContentModel.testEvent.fire(testTreeNode)
        // Every proxy that fires this event is also registered under the same id.
        host.registerProxy(testProxy, id)
    }
}
