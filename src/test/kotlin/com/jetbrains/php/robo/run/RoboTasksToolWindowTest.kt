/*
 * Tests the Robo tool window and task discovery, with PHP PSI elements faked through dynamic
 * proxies. Without an open RoboFile, the factory adds no content and reports the window
 * unavailable. A class is a task class when one of its ancestors is \Robo\Tasks, and a parent
 * cycle ends in false. The viewer turns public instance methods into colon-separated commands and
 * skips names starting with an underscore.
 */
package com.jetbrains.php.robo.run

import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.wm.impl.ToolWindowImpl
import com.jetbrains.php.lang.psi.elements.Method
import com.jetbrains.php.lang.psi.elements.PhpClass
import com.jetbrains.php.lang.psi.elements.PhpModifier
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy

class RoboTasksToolWindowTest {
  /** An answer that is a function is called on each query, so a class can name a parent made later. */
  private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
    val map = mapOf(*answers)
    // Identity answers hashCode and equals. Every other call looks up the method name alone,
    // ignores its arguments, and returns null for names not in the map.
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, m, args ->
      when (m.name) {
        "hashCode" -> System.identityHashCode(self)
        "equals" -> self === args!![0]
        else -> map[m.name].let { if (it is Function0<*>) it() else it }
      }
    } as T
  }

  /**
   * Passing the parent as a function lets a class name a parent built later, or itself.
   */
  private fun phpClass(fqn: String, parent: () -> PhpClass?, methods: Array<Method> = emptyArray()): PhpClass =
    fake("getFQN" to fqn, "getSuperClass" to parent, "getOwnMethods" to methods)

  private fun method(name: String, access: PhpModifier.Access = PhpModifier.Access.PUBLIC, static: Boolean = false): Method =
    fake("getName" to name, "getAccess" to access, "isStatic" to static)

  @Test
  fun toolWindowStaysEmptyWithoutAnOpenRoboFile() {
    val factory = RoboTasksToolWindowFactory()
    val toolWindow = ToolWindowImpl("Robo tasks")
    factory.createToolWindowContent(ProjectImpl("robo", null), toolWindow)
    assertEquals(0, toolWindow.contentManager.contents.size)
    assertFalse(factory.shouldBeAvailable(ProjectImpl("robo", null)))
  }

  @Test
  fun taskClassesExtendRoboTasks() {
    val tasks = phpClass("\\Robo\\Tasks", { null })
    val base = phpClass("\\App\\BaseRoboFile", { tasks })
    assertTrue(RoboRunConfigurationProducer.isRoboTaskClass(phpClass("\\RoboFile", { base })))
    // \Robo\Tasks itself does not count; only classes below it do.
    assertFalse(RoboRunConfigurationProducer.isRoboTaskClass(tasks))
    // lateinit lets the lambda capture cyclic before it is assigned, so getSuperClass returns the
    // class itself. The check must end with false rather than loop.
    lateinit var cyclic: PhpClass
    cyclic = phpClass("\\Loop", { cyclic })
    assertFalse(RoboRunConfigurationProducer.isRoboTaskClass(cyclic))
  }

  @Test
  fun publicInstanceMethodsBecomeColonSeparatedCommands() {
    val roboFile = phpClass("\\RoboFile", { null }, arrayOf(
      method("buildAssets"), method("__construct"), method("_helper"), method("deploy", PhpModifier.Access.PROTECTED),
      method("make", static = true), method("test")))
    // buildAssets becomes build:assets, and test stays as it is. __construct and _helper are
    // skipped, as are protected deploy and static make. The order follows getOwnMethods.
    assertEquals(listOf("build:assets", "test"), RoboTasksViewer.getTaskNames(roboFile))
    assertNotNull(RoboTasksViewer(ProjectImpl("robo", null), roboFile, ToolWindowImpl("Robo tasks")).content)
  }
}
