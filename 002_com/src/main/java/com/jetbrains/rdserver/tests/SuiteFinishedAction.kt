/*
 * Reports the end of a suite as a SuiteFinished test event carrying its name, node id and
 * execution id.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteFinished
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class SuiteFinishedAction(
    private val callbacks: BindWithModelCallbacks,
    private val suite: SMTestProxy,
    private val nodeId: String,
    private val testsRunContentModel: TestsRunContentModel
) : () -> Unit {
    override fun invoke() {
        // A suite with no execution id is skipped, and no event is fired.
        val id = callbacks.getExecutionId(suite) ?: return
        val suiteFinished = SuiteFinished(suite.name, nodeId, id)
        testsRunContentModel.testEvent.fire(suiteFinished)
    }
}
