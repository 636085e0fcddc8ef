/*
 * Tests how the Node.js test runner chooses the option that preloads a TypeScript loader.
 * tryResolveTsPreloadingSpecificModuleOption receives a fake interpreter with a fixed cached
 * version and a directory whose package.json may declare "type": "module". For tsx it returns
 * --require for CommonJS, and --import or --loader for ES modules depending on the Node version.
 * Other tests cover loader names and the combo box model, reading the module setting through
 * TsNodeConfig, and the paths produced by the run anything helpers.
 */
package com.jetbrains.nodejs.testRunner

import com.intellij.javascript.nodejs.execution.NodeTargetRun
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter
import com.intellij.json.psi.JsonObject
import com.intellij.json.psi.JsonProperty
import com.intellij.json.psi.JsonStringLiteral
import com.intellij.json.psi.JsonValue
import com.intellij.lang.javascript.config.JSModuleTarget
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.Ref
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.util.text.SemVer
import com.jetbrains.nodejs.execution.NodeRunAnythingRelativePath
import com.jetbrains.nodejs.execution.NodeRunAnythingRunInfoFactory
import com.jetbrains.nodejs.tsnode.TsNodeConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class NodeJsTestRunnerTsTest {
  private val project = ProjectImpl("test", null)

  private fun file(path: Path) = LocalFileSystem.getInstance().findFileByPath(path.toString())!!

  /**
   * The fake interpreter reports only a cached version, which is null when version is null.
   * fetchVersion never calls its consumer, so no other version reaches the code under test.
   */
  private fun run(version: String?) = NodeTargetRun(object : NodeJsInterpreter {
    override fun getCachedVersion(): Ref<SemVer>? = version?.let { Ref.create(SemVer.parseFromText(it)) }
    override fun fetchVersion(consumer: java.util.function.Consumer<in SemVer>) = Unit
  })

  private fun option(dir: Path, loader: NodeJsTestRunnerTypeScriptLoader, version: String? = null): String? {
    val file = file(dir)
    // The same directory is passed for both file arguments.
    return tryResolveTsPreloadingSpecificModuleOption(project, run(version), loader, file, file)
  }

  @Test
  fun loaderOptionFollowsPackageTypeAndNodeVersion(@TempDir dir: Path) {
    // Without a package.json the directory is treated as CommonJS, so tsx is loaded with
    // --require.
    assertEquals("--require tsx/cjs", option(dir, NodeJsTestRunnerTypeScriptLoader.TSX, "20.6.0"))
    Files.writeString(dir.resolve("package.json"), """{ "name": "x", "type": "module" }""")
    assertEquals("--import tsx/esm", option(dir, NodeJsTestRunnerTypeScriptLoader.TSX, "20.6.0"))
    // 18.19.0 and 20.6.0 use --import. 18.18.2 and an unknown version fall back to --loader.
    assertEquals("--import tsx/esm", option(dir, NodeJsTestRunnerTypeScriptLoader.TSX, "18.19.0"))
    assertEquals("--loader tsx/esm", option(dir, NodeJsTestRunnerTypeScriptLoader.TSX, "18.18.2"))
    assertEquals("--loader tsx/esm", option(dir, NodeJsTestRunnerTypeScriptLoader.TSX, null))
    // No tsconfig parser answers here, so ts-node keeps its CommonJS hook.
    assertEquals("--require ts-node/register", option(dir, NodeJsTestRunnerTypeScriptLoader.TS_NODE))
    // Manual setup gives null, so no option is added.
    assertNull(option(dir, NodeJsTestRunnerTypeScriptLoader.MANUAL_SETUP_IN_NODE_OPTION))
  }

  @Test
  fun loaderNamesAndModel() {
    assertEquals(NodeJsTestRunnerTypeScriptLoader.TSX, NodeJsTestRunnerTypeScriptLoader.valueOfOrDefault("TSX"))
    // An empty name is not a constant and falls back to DEFAULT.
    assertEquals(NodeJsTestRunnerTypeScriptLoader.DEFAULT, NodeJsTestRunnerTypeScriptLoader.valueOfOrDefault(""))
    // toString gives the lowercase "tsx", not the enum constant name.
    assertEquals("tsx", NodeJsTestRunnerTypeScriptLoader.TSX.toString())
    val model = NodeJsTestRunnerTypeScriptLoaderModel()
    // The model holds three loaders and starts with manual setup selected.
    assertEquals(3, model.size)
    assertEquals(NodeJsTestRunnerTypeScriptLoader.MANUAL_SETUP_IN_NODE_OPTION, model.selectedItem)
  }

  /**
   * JsonObject is built from a lambda that takes a property name. A name missing from entries
   * gives null, which reads as an absent property.
   */
  private fun obj(vararg entries: Pair<String, JsonValue>): JsonObject = JsonObject { name ->
    entries.firstOrNull { it.first == name }?.let { (n, v) ->
      object : JsonProperty {
        override fun getName() = n
        override fun getValue() = v
      }
    }
  }

  private fun str(value: String) = object : JsonStringLiteral {
    override fun getValue() = value
  }

  @Test
  fun tsNodeConfigReadsItsModule() {
    // "NodeNext" and "commonjs" both map to their targets, whatever their case. A missing module
    // or a missing compilerOptions gives null.
    assertEquals(JSModuleTarget.NODENEXT, TsNodeConfig(obj("compilerOptions" to obj("module" to str("NodeNext")))).module)
    assertEquals(JSModuleTarget.COMMONJS, TsNodeConfig(obj("compilerOptions" to obj("module" to str("commonjs")))).module)
    assertNull(TsNodeConfig(obj("compilerOptions" to obj())).module)
    assertNull(TsNodeConfig(obj()).module)
    // OTHER counts as ESM, just like NODENEXT, while COMMONJS does not.
    assertTrue(isEsmModuleTarget(JSModuleTarget.NODENEXT) && isEsmModuleTarget(JSModuleTarget.OTHER))
    assertFalse(isEsmModuleTarget(JSModuleTarget.COMMONJS))
  }

  @Test
  fun runAnythingPaths(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("src/a"))
    val root = file(dir)
    // The helper maps a file to its path relative to the root, giving "src/a". A file above the
    // root, as in the next line, gives null.
    assertEquals("src/a", NodeRunAnythingRelativePath(root)(file(dir.resolve("src/a"))))
    assertNull(NodeRunAnythingRelativePath(file(dir.resolve("src")))(root))
    assertEquals("x.js", NodeRunAnythingRunInfoFactory("x.js").path)
  }
}
