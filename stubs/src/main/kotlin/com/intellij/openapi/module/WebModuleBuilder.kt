// Stand-in for the host's WebModuleBuilder: the builder of a web module with its name and content folder.
package com.intellij.openapi.module

open class WebModuleBuilder<T> {
  var name: String? = null

  var contentEntryPath: String? = null

  open fun setupModule(module: Module?) {
  }
}
