// Stand-in for the host's FileEditor and FileEditorNavigatable.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.util.UserDataHolder

interface FileEditor : UserDataHolder {
  val name: String
}

interface FileEditorNavigatable {
  fun navigate(requestFocus: Boolean)
}
