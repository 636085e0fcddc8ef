// Stand-in for the host's MetricsStatus: the level a metric is shown at.
package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics

enum class MetricsStatus { NORMAL, WARNING, DANGER }
