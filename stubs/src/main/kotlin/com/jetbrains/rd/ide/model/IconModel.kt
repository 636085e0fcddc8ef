// Stand-in for the host's icon protocol model.
package com.jetbrains.rd.ide.model

open class IconModel
