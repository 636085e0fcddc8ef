// Stand-in for the host's LifecycleUsageTriggerCollector: usage statistics are not collected here.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  fun onIdeStart() {
  }
}
