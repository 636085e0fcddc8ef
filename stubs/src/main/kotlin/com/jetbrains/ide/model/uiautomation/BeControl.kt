// Stand-in for the host's BeControl protocol model and positions.
package com.jetbrains.ide.model.uiautomation

open class BeControl

enum class BePosition { TOP, BOTTOM, LEFT, RIGHT }
