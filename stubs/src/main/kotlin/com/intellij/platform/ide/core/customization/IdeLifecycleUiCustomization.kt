// Stand-in for the host's IdeLifecycleUiCustomization.
package com.intellij.platform.ide.core.customization

open class IdeLifecycleUiCustomization {
  open val canShowExitConfirmation: Boolean
    get() = true
}
