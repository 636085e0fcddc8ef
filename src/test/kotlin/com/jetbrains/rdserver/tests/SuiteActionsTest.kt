/*
 * Checks that the suite started and finished actions send events into the model's testEvent signal
 * only when the callbacks give the proxy an execution id. The callbacks here answer 3 for the one
 * known proxy and null for any other.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteFinished
import com.jetbrains.codeWithMe.model.SuiteStarted
import com.jetbrains.codeWithMe.model.TestEvent
import com.jetbrains.codeWithMe.model.TestsRunContentModel
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SuiteActionsTest {
  private val known = SMTestProxy("known", true, "php_qn://a")
  private val callbacks = object : BindWithModelCallbacks {
    override fun getExecutionId(proxy: SMTestProxy) = if (proxy === known) 3 else null
    override fun encodeProtocolLocationUrl(proxy: SMTestProxy) = proxy.locationUrl
  }
  private val model = TestsRunContentModel()
  /**
   * The list is subscribed for the eternal lifetime, so every fired event lands in it in firing
   * order. The events[0] and events[1] reads below rely on that order.
   */
  private val events = ArrayList<TestEvent>().also { list -> model.testEvent.advise(Lifetime.Eternal) { list += it } }

  @Test
  fun eventsAreSentOnlyForProxiesWithAnExecution() {
    // The unknown proxy gets a null execution id, so the size check expects that nothing was sent.
    SuiteFinishedAction(callbacks, SMTestProxy("unknown", true, null), "n0", model)()
    assertEquals(0, events.size)
    SuiteStartedAction(callbacks, known, "root", "n1", model, BackendTestsContentHost())()
    SuiteFinishedAction(callbacks, known, "n1", model)()
    val started = events[0] as SuiteStarted
    // Each field of the started event comes from a different input. The URL comes from
    // encodeProtocolLocationUrl, the parent and node ids from the arguments, the name from the
    // proxy, and 3 from getExecutionId.
    assertEquals(listOf("php_qn://a", "root", "known", "n1", 3), listOf(started.locationUrl, started.parentNodeId, started.name, started.nodeId, started.executionId))
    assertEquals("known", (events[1] as SuiteFinished).name)
  }
}
