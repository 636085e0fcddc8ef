/*
 * Stores a scope, a context and a suspend block, and Z launches that block in that scope under
 * that context without waiting for it.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.ide.Z.i
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class CoroutineLauncher(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : i {
    /**
     * Returns the application-wide coroutine scope, not the stored scope that Z uses.
     */
    override fun Z_3(): CoroutineScope =
        (ApplicationManager.getApplication() as ComponentManagerEx).getCoroutineScope()

    override fun Z() {
        scope.launch(context) { block() }
    }
}
