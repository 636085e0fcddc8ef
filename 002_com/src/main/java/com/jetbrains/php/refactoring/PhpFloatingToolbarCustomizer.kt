/*
 * Delegates floating toolbar customization to the default group implementation.
 */
package com.jetbrains.php.refactoring

import com.intellij.ui.codeFloatingToolbar.FloatingToolbarCustomizer

internal class PhpFloatingToolbarCustomizer : FloatingToolbarCustomizer by FloatingToolbarCustomizer.DefaultGroup()
