// Stand-in for the host's starter look-up: the appStarter elements of the descriptors.
package com.intellij.platform.ide.bootstrap

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationStarter

private fun starterElements() = Main.readDescriptor("/META-INF/plugin.xml").filter { it.tagName == "appStarter" }

object ApplicationLoader {
  fun findStarter(key: String): ApplicationStarter? {
    val element = starterElements().firstOrNull { it.getAttribute("id") == key } ?: return null
    return Class.forName(element.getAttribute("implementation")).getDeclaredConstructor().newInstance() as ApplicationStarter
  }
}

fun getCommandNameFromExtension(starter: ApplicationStarter): String? =
  starterElements().firstOrNull { it.getAttribute("implementation") == starter.javaClass.name }?.getAttribute("id")
