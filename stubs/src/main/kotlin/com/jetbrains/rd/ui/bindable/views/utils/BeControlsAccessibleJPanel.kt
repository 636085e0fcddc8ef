// Stand-in for the host's BeControlsAccessibleJPanel: a panel holding controls built from backend models.
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
