// Stand-in for the host's icon model conversion: the stand-in ships no icon images.
package com.jetbrains.rd.ui.icons

import com.jetbrains.codeWithMe.model.RdIconModel
import javax.swing.Icon

fun fromModel(icon: RdIconModel): Icon? = null

@Suppress("UnusedReceiverParameter")
fun Icon.toModel(): RdIconModel? = null
@JvmName("fromModelReceiver")
fun RdIconModel.fromModel(): Icon? = fromModel(this)
