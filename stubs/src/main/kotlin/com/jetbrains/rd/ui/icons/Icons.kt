// Stand-in for the host's icon model conversion: the stand-in ships no icon images.
package com.jetbrains.rd.ui.icons

import com.jetbrains.codeWithMe.model.RdIconModel
import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun fromModel(icon: RdIconModel): Icon? = null

fun Icon.toModel(): IconModel? = null
