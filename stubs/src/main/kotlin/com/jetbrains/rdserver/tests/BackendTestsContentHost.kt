// Stand-in for the host's test-run content host and its callbacks.
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy

class BackendTestsContentHost {
  private val proxies = HashMap<Int, SMTestProxy>()

  fun bindWithModel() {
  }

  fun registerProxy(proxy: SMTestProxy, executionId: Int) {
    proxies[executionId] = proxy
  }
}

interface BindWithModelCallbacks {
  fun getExecutionId(proxy: SMTestProxy): Int?

  fun encodeProtocolLocationUrl(proxy: SMTestProxy): String?
}
