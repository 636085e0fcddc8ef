// Stand-in for the remote UI library's control-tree queries.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl

/** The controls of the type inside this one (see [descendants]). */
fun <T> BeControl.descendantsOfType(type: Class<T>): List<T> = descendants().drop(1).filterIsInstance(type)
