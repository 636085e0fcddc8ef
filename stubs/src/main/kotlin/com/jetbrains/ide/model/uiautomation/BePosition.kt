// Stand-in for the protocol model's popup positions.
package com.jetbrains.ide.model.uiautomation

enum class BePosition { TOP, BOTTOM, LEFT, RIGHT }
