// Stand-in for the host's start: reads META-INF/plugin.xml and its includes, creates every registered
// class through the stand-in application and project, and runs the starter its arguments name.
package com.intellij.idea

import com.intellij.coverage.CoverageRunner
import com.intellij.lang.Language
import com.intellij.lang.LanguageParserDefinitions
import com.intellij.lang.ParserDefinition
import com.intellij.lang.findUsages.LanguageFindUsages
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.components.AbstractProjectComponent
import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeFactory
import com.intellij.openapi.fileTypes.FileTypeManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.editor.actionSystem.EditorActionHandler
import com.intellij.openapi.project.ex.ProjectManagerEx
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.psi.ElementManipulator
import com.intellij.psi.ElementManipulators
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.php.lang.PhpFileType
import com.jetbrains.php.lang.PhpLanguage
import com.jetbrains.php.lang.findUsages.PhpFindUsagesProvider
import com.jetbrains.php.phpunit.coverage.PhpUnitCoverageRunner
import kotlinx.coroutines.runBlocking
import com.intellij.util.messages.Topic
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

object Main {
  private val CLASS_ATTRIBUTES = listOf("serviceImplementation", "implementation", "implementationClass", "instance", "class", "factoryClass")

  /** The registered elements of a descriptor and of the descriptors it includes, in order; [accept] picks others. */
  @JvmStatic
  @JvmOverloads
  fun readDescriptor(path: String, accept: (Element) -> Boolean = { e -> CLASS_ATTRIBUTES.any { e.hasAttribute(it) } || e.tagName == "className" || e.tagName == "implementation-class" }): List<Element> {
    val stream = Main::class.java.getResourceAsStream(path) ?: throw IllegalStateException("No descriptor $path")
    val root = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    val result = ArrayList<Element>()
    fun visit(element: Element) {
      if (element.tagName.endsWith("include")) {
        result += readDescriptor(element.getAttribute("href"), accept)
        return
      }
      if (accept(element)) result += element
      var child = element.firstChild
      while (child != null) {
        if (child is Element) visit(child)
        child = child.nextSibling
      }
    }
    visit(root)
    return result
  }

  @JvmStatic
  fun main(args: Array<String>) {
    val application = ApplicationManager.getApplication() as ComponentManagerImpl
    val project = ProjectImpl("stand-in", System.getProperty("user.dir")).also { ProjectManagerEx.getInstanceEx().openProject(it) }
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()) as ComponentManagerImpl
    val elements = readDescriptor("/META-INF/plugin.xml")
    // Per-client application services (attribute "client") live in the client's session, here the local one.
    val projectSession = LocalProjectSession(project)
    fun containerOf(element: Element) = when {
      element.hasAttribute("client") && element.tagName == "projectService" -> projectSession
      element.hasAttribute("client") -> session
      element.tagName == "projectService" -> project
      else -> application
    }
    for (element in elements) {
      val implementation = element.getAttribute("serviceImplementation")
      if (implementation.isEmpty()) continue
      containerOf(element).registerService(element.getAttribute("serviceInterface").ifEmpty { implementation }, implementation)
      // the default project, whose settings new projects start from, has the project services too
      if (containerOf(element) == project) (ProjectManager.getInstance().defaultProject as ComponentManagerImpl).registerService(element.getAttribute("serviceInterface").ifEmpty { implementation }, implementation)
    }
    // The host's PHP plug-in registers its file type for its extensions, its find-usages provider and its coverage runner.
    PhpFileType.INSTANCE.extensions.forEach { FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, it) }
    LanguageFindUsages.INSTANCE.addExplicitExtension(PhpLanguage.INSTANCE, PhpFindUsagesProvider())
    CoverageRunner.EP_NAME.registerExtension(PhpUnitCoverageRunner())
    val starters = HashMap<String, ApplicationStarter>()
    val components = ArrayList<AbstractProjectComponent>()
    for (element in elements) {
      // an <intentionAction> names its class in a <className> child
      val className = if (element.tagName == "className" || element.tagName == "implementation-class") element.textContent.trim() else CLASS_ATTRIBUTES.map { element.getAttribute(it) }.first { it.isNotEmpty() }
      val result = try {
        val aClass = Class.forName(className)
        val instance = when {
          // Each declared service is created right here at start, through the container it was
          // registered in, while the IDE creates a service only when it is first requested.
          element.tagName == "applicationService" || element.tagName == "projectService" -> containerOf(element).getService(Class.forName(element.getAttribute("serviceInterface").ifEmpty { className }))
          element.hasAttribute("fieldName") -> aClass.getField(element.getAttribute("fieldName")).get(null)
          // The host wraps the action's previous handler; with nothing loaded that is the base handler, which does nothing.
          element.tagName == "editorActionHandler" -> aClass.getConstructor(EditorActionHandler::class.java).newInstance(object : EditorActionHandler() {})
          else -> project.instantiate(aClass)
        }
        if (instance is ApplicationStarter && element.hasAttribute("id")) starters[element.getAttribute("id")] = instance
        if (instance is FileTypeFactory) instance.createFileTypes { type, matchers -> matchers.filterIsInstance<ExtensionFileNameMatcher>().forEach { FileTypeManager.getInstance().associateExtension(type, it.extension) } }
        if (element.tagName == "listener" && element.hasAttribute("topic")) {
          // a declared listener hears its topic on the bus of the application or of the project
          val bus = if ((element.parentNode as Element).tagName == "projectListeners") project.messageBus else ApplicationManager.getApplication().messageBus
          @Suppress("UNCHECKED_CAST") bus.connect().subscribe(Topic(Class.forName(element.getAttribute("topic")) as Class<Any>), instance)
        }
        if (instance is AbstractProjectComponent) components += instance.also { it.initComponent() }
        if (instance is FileType) element.getAttribute("extensions").split(';').filter { it.isNotEmpty() }.forEach { FileTypeManager.getInstance().associateExtension(instance, it) }
        if (instance is ElementManipulator<*>) ElementManipulators.INSTANCE.addExplicitExtension(Class.forName(element.getAttribute("forClass")), instance)
        if (instance is ParserDefinition) LanguageParserDefinitions.INSTANCE.addExplicitExtension(Language.findLanguageByID(element.getAttribute("language"))!!, instance)
        "created"
      }
      catch (e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        "failed: ${cause.javaClass.simpleName}: ${cause.message}"
      }
      // Each element gets one printed line with its tag (the parent's tag for a className or
      // implementation-class child), its class and the outcome; the IDE prints no such line.
      println("${if (element.tagName == "className" || element.tagName == "implementation-class") (element.parentNode as Element).tagName else element.tagName} $className: $result")
    }
    // The project opens once all its components are initialised.
    components.forEach { component -> runCatching { component.projectOpened() }.onFailure { println("projectOpened ${component.javaClass.name}: failed: $it") } }
    // With no first argument, or one that names no registered starter, this returns without
    // running anything, while the IDE's start falls back to its plain IDE starter.
    val starter = args.firstOrNull()?.let { starters[it] } ?: return
    val arguments = args.toList()
    starter.premain(arguments)
    if (starter is ModernApplicationStarter) runBlocking { starter.start(arguments) } else starter.main(arguments)
  }
}
