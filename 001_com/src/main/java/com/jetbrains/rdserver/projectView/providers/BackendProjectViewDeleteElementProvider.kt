/*
 * Reads the PSI element array from the data context and deletes each element inside one write
 * action. canDeleteElement allows deletion only when that array is present and non-empty.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.application.WriteAction

/** Deletes the project view selection a client made. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {
    val elements = LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext) ?: return
    // PSI changes must run in a write action; an exception from one element stops the deletion of
    // those after it.
    WriteAction.run<RuntimeException> { elements.forEach { it.delete() } }
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = !LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext).isNullOrEmpty()
}
