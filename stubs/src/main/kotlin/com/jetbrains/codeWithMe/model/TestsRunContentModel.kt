// Stand-in for the protocol model of a test run's content and its events.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal

/**
 * This Signal binds to no protocol; the generated model's carries events across it.
 */
open class TestEvent(val nodeId: String, val executionId: Int)

class SuiteStarted(val locationUrl: String?, val parentNodeId: String?, val name: String, nodeId: String, executionId: Int) : TestEvent(nodeId, executionId)
class SuiteTreeStarted(val locationUrl: String?, val parentNodeId: String?, val name: String, nodeId: String, executionId: Int) : TestEvent(nodeId, executionId)
class SuiteTreeNodeAdded(val isSuite: Boolean, val locationUrl: String?, val parentNodeId: String?, val name: String, nodeId: String, executionId: Int) : TestEvent(nodeId, executionId)
class SuiteFinished(val name: String, nodeId: String, executionId: Int) : TestEvent(nodeId, executionId)

class TestsRunContentModel {
  val testEvent: Signal<TestEvent> = Signal()
}
