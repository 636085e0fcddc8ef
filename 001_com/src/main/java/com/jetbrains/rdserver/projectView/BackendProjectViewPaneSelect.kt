/*
 * Invoking forwards the stored id, which may be null, to the binding's select.
 */
package com.jetbrains.rdserver.projectView

class BackendProjectViewPaneSelect(private val binding: BackendProjectViewPaneBinding,
  private val id: Int?) {
  suspend operator fun invoke() {
    binding.selectSuspending(id)
  }
}
