// Stand-in for the host's access to a text control's breadcrumbs session.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.Property

fun TextControlModel.getCrumbsSession(): Property<CrumbSession?>? = crumbsSession
