// Stand-in for the host's coroutine scope with a progress indicator.
package com.intellij.openapi.rd.util

import com.intellij.openapi.progress.ProgressIndicator
import kotlinx.coroutines.CoroutineScope

class ProgressCoroutineScope(scope: CoroutineScope, val indicator: ProgressIndicator) : CoroutineScope by scope
