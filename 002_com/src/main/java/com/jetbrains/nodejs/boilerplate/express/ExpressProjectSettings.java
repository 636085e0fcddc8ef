/*
 * An immutable holder. The constructor takes every wizard choice at once and the getters only
 * return them, so a settings object cannot change after it is built.
 */
package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;

import org.jetbrains.annotations.NotNull;

/**
 * What the Express wizard collected: the interpreter, the express-generator version and the engines.
 */
public final class ExpressProjectSettings {
  /**
   * Both the interpreter reference and a local interpreter are held; nothing here checks that they
   * agree.
   */
  private final NodeJsInterpreterRef myInterpreterRef;
  private final NodeJsLocalInterpreter myLocalInterpreter;
  /**
   * The express-generator version; its semantic version may be null when the raw text does not
   * parse.
   */
  private final NodePackageVersion myExpressGeneratorVersion;
  /**
   * The template engine always has a --view value, while the stylesheet engine's option value is
   * null for plain CSS.
   */
  private final ExpressTemplateEngine myTemplateEngine;
  private final ExpressStylesheetEngine myStylesheetEngine;

  /**
   * All fields are final, so any change means building a new settings object.
   */
  public ExpressProjectSettings(@NotNull NodeJsInterpreterRef interpreterRef,
                                @NotNull NodeJsLocalInterpreter localInterpreter,
                                @NotNull NodePackageVersion expressGeneratorVersion,
                                @NotNull ExpressTemplateEngine templateEngine,
                                @NotNull ExpressStylesheetEngine stylesheetEngine) {
    myInterpreterRef = interpreterRef;
    myLocalInterpreter = localInterpreter;
    myExpressGeneratorVersion = expressGeneratorVersion;
    myTemplateEngine = templateEngine;
    myStylesheetEngine = stylesheetEngine;
  }

  @NotNull
  public NodeJsInterpreterRef getInterpreterRef() {
    return myInterpreterRef;
  }

  @NotNull
  public NodeJsLocalInterpreter getLocalInterpreter() {
    return myLocalInterpreter;
  }

  @NotNull
  public NodePackageVersion getExpressGeneratorVersion() {
    return myExpressGeneratorVersion;
  }

  @NotNull
  public ExpressTemplateEngine getTemplateEngine() {
    return myTemplateEngine;
  }

  @NotNull
  public ExpressStylesheetEngine getStylesheetEngine() {
    return myStylesheetEngine;
  }
}
