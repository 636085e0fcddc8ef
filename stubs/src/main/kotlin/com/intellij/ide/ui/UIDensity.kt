// Stand-in for the host's UIDensity.
package com.intellij.ide.ui

enum class UIDensity { DEFAULT, COMPACT }
