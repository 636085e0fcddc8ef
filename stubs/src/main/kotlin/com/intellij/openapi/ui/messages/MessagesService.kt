// Stand-in for the host's MessagesService: a dialog is printed; no choice is made (-1).
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import javax.swing.Icon

class MessagesService {
  fun showMessageDialog(project: Project?, message: String, title: String, options: Array<String>, icon: Icon?, doNotAskOption: Any?): Int {
    println("$title: $message ${options.joinToString(prefix = "[", postfix = "]")}")
    return -1
  }

  companion object {
    private val instance = MessagesService()

    @JvmStatic
    fun getInstance(): MessagesService = instance
  }
}
