// Stand-in for the host's Crumb: one element of the breadcrumbs.
package com.intellij.ui.components.breadcrumbs

interface Crumb {
  val text: String?
  val tooltip: String?
}
