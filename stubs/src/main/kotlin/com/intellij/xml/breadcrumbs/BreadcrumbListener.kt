// Stand-in for the host's BreadcrumbListener.
package com.intellij.xml.breadcrumbs

import com.intellij.ui.components.breadcrumbs.Crumb

interface BreadcrumbListener {
  fun breadcrumbsChanged(crumbs: Iterable<Crumb>)
}
