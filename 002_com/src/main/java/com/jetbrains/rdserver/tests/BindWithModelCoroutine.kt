/*
 * Invoking invokeSuspend just makes the host run its bindWithModel step.
 */
package com.jetbrains.rdserver.tests

internal class BindWithModelCoroutine(
    private val host: BackendTestsContentHost
) {
    fun invokeSuspend() {
        host.bindWithModel()
    }
}
