/*
 * Models one command of a command-line tool: the text that follows the tool's invocation, an
 * ordered list of parameters, help text, options that go before the parameters, and a flag for
 * accepting any number of extra parameters. Commands are read from XML in two layouts (version 0
 * with attributes and parameter children, version 1 with name, params, help and optionsBefore
 * children). writeToElement writes only the version 1 layout. Each command points to a
 * FrameworkDescription, which supplies its invoke text, alias, name and enabled state and can be
 * replaced later. Equality and hashing use only the base text; equalsIgnoreFramework also compares
 * help and parameters.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.CDATA;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Text;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.SAXException;

public class FrameworkCommand {

  /**
   * Element names of the version 1 layout. BASIC_COMMAND and PARAMETER are used only when reading
   * version 0 data.
   */
  @NonNls
  public static final String COMMAND = "command";
  @NonNls
  private static final String NAME = "name";
  @NonNls
  private static final String PARAMS = "params";
  @NonNls
  private static final String BASIC_COMMAND = "basic";
  @NonNls
  private static final String PARAMETER = "parameter";
  @NonNls
  private static final String HELP = "help";
  @NonNls
  private static final String OPTIONS_BEFORE = "optionsBefore";
  /** Written after the parameters when the command takes any number of further ones. */
  @NonNls
  private static final String INFINITE_PARAMETERS = "...";

  /**
   * Kept as the caller passed it; the constructor does not copy it.
   */
  private final List<Parameter> myParameters;
  @NotNull
  private final String myBasicText;

  private final String myHelp;
  /**
   * Number of parameters without a default, fixed at construction. For example, "path env[=dev]"
   * gives 1.
   */
  private final int myMinAllowedParametersNumber;
  private FrameworkDescription myFrameworkDescription;
  /**
   * Filled only by readFromElement and cloneCommand. The getter returns this live list.
   */
  private final List<FrameworkOption> myOptionsBeforeParams = new ArrayList<FrameworkOption>();
  /**
   * Not a constructor argument; set only by readFromElement and cloneCommand, so other commands
   * keep false.
   */
  private boolean myInfiniteParameters;

  public FrameworkCommand(@NotNull String basicCommand, @NotNull List<Parameter> parameters, @NotNull String help, @NotNull FrameworkDescription frameworkDescription) {
    // Only a trailing space triggers this, but trim() then also strips leading spaces. For
    // example, " migrate " becomes "migrate", while " migrate" is kept as is.
    if (basicCommand.endsWith(" ")) {
      // basic command should not end with space
      basicCommand = basicCommand.trim();
    }
    myParameters = parameters;
    myBasicText = basicCommand;
    myFrameworkDescription = frameworkDescription;
    myHelp = FrameworkDescription.normalizeHelp(help);


    int mandatoryParametersCount = 0;

    for (Parameter parameter : myParameters) {
      if (parameter.getDefaultValue() == null) {
        mandatoryParametersCount++;
      }
    }
    myMinAllowedParametersNumber = mandatoryParametersCount;
  }


  public boolean canBeUsedWithoutParameters() {
    // True when every parameter has a default, including when there are no parameters at all.
    return myParameters.isEmpty() || myMinAllowedParametersNumber == 0;
  }

  @NotNull
  public List<Parameter> getParameters() {
    return myParameters;
  }

  @NotNull
  public List<FrameworkOption> getOptionsBeforeParams() {
    return myOptionsBeforeParams;
  }

  public boolean hasInfiniteParameters() {
    return myInfiniteParameters;
  }

  public int getMinAllowedParametersNumber() {
    return myMinAllowedParametersNumber;
  }


  public FrameworkDescription getFrameworkDescription() {
    return myFrameworkDescription;
  }

  /**
   * Compares framework names only, not the description objects.
   */
  public boolean belongsToFramework(FrameworkDescription frameworkDescription) {
    return  myFrameworkDescription.getName().equals(frameworkDescription.getName());
  }

  /**
   * For example, invoke text "php tool" and base text "migrate" give "php tool migrate"; an empty
   * base text gives "php tool" with no trailing space.
   */
  public String getInvocationBasicText() {
    if (StringUtil.isEmpty(myBasicText)) {
      return myFrameworkDescription.getInvokeText();
    }
    else {
      return myFrameworkDescription.getInvokeText() + " " + myBasicText;
    }
  }


  /**
   * Same joining as getInvocationBasicText, but starts from the framework's alias.
   */
  public String getAliasedBasicText() {
    if (StringUtil.isEmpty(myBasicText)) {
      return myFrameworkDescription.getAlias();
    }
    else {
      return myFrameworkDescription.getAlias() + " " + myBasicText;
    }
  }

  public boolean isEnabled() {
    return myFrameworkDescription.isEnabled();
  }

  public void setFrameworkDescription(FrameworkDescription frameworkDescription) {
    myFrameworkDescription = frameworkDescription;
  }

  public String getHelp() {
    return myHelp;
  }

  /**
   * Always writes the name element, even when empty, and writes help only when non-empty. The
   * params element is added only when there are parameters or the infinite flag is set. With
   * parameters "a" and "b[=1]" the text is "a b[=1]" after the trailing space is cut, or "a b[=1]
   * ..." when infinite; infinite with no parameters gives just "...".
   */
  public Element writeToElement() {
    Element commandElement = new Element(COMMAND);
    Element nameElement = new Element(NAME);
    nameElement.addContent(myBasicText);
    commandElement.addContent(nameElement);
    writeHelp(commandElement, myHelp);
    Element paramsElement = new Element(PARAMS);
    if (myInfiniteParameters) {
      commandElement.addContent(paramsElement);
      StringBuilder params = new StringBuilder();
      for (Parameter parameter : myParameters) {
        params.append(parameter.writeDescription()).append(" ");
      }
      paramsElement.addContent(params.append(INFINITE_PARAMETERS).toString());
    }
    else if (!myParameters.isEmpty()) {
      commandElement.addContent(paramsElement);
      StringBuilder params = new StringBuilder();
      for (Parameter parameter : myParameters) {
        params.append(parameter.writeDescription()).append(" ");
      }
      paramsElement.addContent(params.substring(0, params.length() - 1));
    }
    if (!myOptionsBeforeParams.isEmpty()) {
      Element optionsElement = new Element(OPTIONS_BEFORE);
      for (FrameworkOption option : myOptionsBeforeParams) {
        optionsElement.addContent(option.writeToElement());
      }
      commandElement.addContent(optionsElement);
    }
    return commandElement;
  }

  /**
   * Null or empty help writes no element. Help is stored as CDATA so its markup characters survive
   * as text.
   */
  static void writeHelp(Element commandElement, String help) {
    if (!StringUtil.isEmpty(help)) {
      Element helpElement = new Element(HELP);
      helpElement.setContent(new CDATA(help));
      commandElement.addContent(helpElement);
    }
  }

  /**
   * Version 0 reads the base text from the basic attribute and parameters from child elements,
   * with no help, options or infinite flag. Version 1 reads name, params text, help and
   * optionsBefore children. Any other version raises an AssertionError.
   */
  @Nullable
  public static FrameworkCommand readFromElement(Element element, FrameworkDescription frameworkDescription, int version) throws SAXException {
    if (!COMMAND.equals(element.getName())) {
      throw new SAXException(FrameworkBundle.message("framework.0.element.should.contain.only.1.elements","framework", COMMAND));
    }
    final FrameworkCommand frameworkCommand;
    switch (version) {
      case 0:
        String basicCommand = element.getAttributeValue(BASIC_COMMAND);
        if (StringUtil.isEmpty(basicCommand)) {
          throw new SAXException(
            FrameworkBundle.message("framework.missing.required.non.empty.attribute.0.in.1.element", BASIC_COMMAND, COMMAND));
        }
        //noinspection unchecked
        List<Element> paramsElements = (List<Element>)element.getChildren(PARAMETER);
        List<Parameter> parameters = new ArrayList<Parameter>(paramsElements.size());
        // Once a parameter has a default, every later one must have one too. For example, a, b=1,
        // c fails at c.
        boolean lastParameterWithDefaultValue = false;
        for (Element parameterElement : paramsElements) {
          Parameter parameter = Parameter.readFromElement(parameterElement);
          if (parameter != null) {
            parameters.add(parameter);
            if (parameter.getDefaultValue() != null) {
              lastParameterWithDefaultValue = true;
            }
            else {
              if (lastParameterWithDefaultValue) {
                throw new SAXException(
                  FrameworkBundle.message("framework.validation.parameter.0.should.have.default.value.because.previous.one.has.it",
                                             parameter.getName()));
              }
            }
          }
        }

        frameworkCommand = new FrameworkCommand(basicCommand, parameters, "", frameworkDescription);
        break;
      case 1:
        Element commandNameElement = element.getChild(NAME);
        if (commandNameElement == null) {
          throw new SAXException(FrameworkBundle.message("framework.validation.element.0.should.contain.1.element", COMMAND, NAME));
        }
        String commandText = commandNameElement.getValue();
        // A blank name becomes the empty string, so the command is the tool's invocation with
        // nothing after it.
        if (commandText == null || StringUtil.isEmptyOrSpaces(commandText)) {
          commandText = "";
        }
        // A name spread over several lines is joined into one line with spaces.
        commandText = StringUtil.convertLineSeparators(commandText, " ");
        List<Parameter> paramList;
        boolean infiniteParameters = false;
        Element paramsElement = element.getChild(PARAMS);
        if (paramsElement == null) {
          paramList = Collections.emptyList();
        }
        else {
          String value = paramsElement.getValue();
          if (value == null || StringUtil.isEmptyOrSpaces(value)) {
            paramList = Collections.emptyList();
          }
          else {
            value = StringUtil.convertLineSeparators(value, " ").trim();
            // "..." counts only alone or after a space, so "a b ..." sets the flag and "a..." does
            // not. Cutting three characters leaves "a b ", whose trailing blank token parse()
            // ignores.
            infiniteParameters = value.equals(INFINITE_PARAMETERS) || value.endsWith(" " + INFINITE_PARAMETERS);
            if (infiniteParameters) {
              value = value.substring(0, value.length() - INFINITE_PARAMETERS.length());
            }
            paramList = Parameter.parse(value);
          }
        }

        String help = readHelp(element);

        frameworkCommand = new FrameworkCommand(commandText, paramList, help, frameworkDescription);
        // Set directly after construction because the constructor has no parameter for it.
        frameworkCommand.myInfiniteParameters = infiniteParameters;
        Element optionsElement = element.getChild(OPTIONS_BEFORE);
        if (optionsElement != null) {
          // Only children named as FrameworkOption.OPTION are read, and a null result from reading
          // one is skipped.
          for (Object optionElement : optionsElement.getChildren(FrameworkOption.OPTION)) {
            FrameworkOption option = FrameworkOption.readFromElement((Element)optionElement);
            if (option != null) frameworkCommand.myOptionsBeforeParams.add(option);
          }
        }
        break;
      default:
        throw new AssertionError("Unknown version: " + version);
    }

    return frameworkCommand;
  }

  /**
   * Returns "" when there is no help element. Only the first content node is read, so help that
   * starts with anything other than CDATA or text stays "".
   */
  static String readHelp(Element element) {
    String help = "";
    Element helpElement = element.getChild(HELP);
    if (helpElement != null) {
      //noinspection unchecked
      List<Content> helpContent = helpElement.getContent();
      if (!helpContent.isEmpty()) {
        Content content = helpContent.get(0);
        if (content instanceof CDATA) {
          help = ((CDATA)content).getText();
        }
        else if (content instanceof Text) {
          help = ((Text)content).getText();
        }
      }
    }
    return help;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FrameworkCommand)) return false;

    FrameworkCommand that = (FrameworkCommand)o;

    if (!myBasicText.equals(that.myBasicText)) return false;

    return true;
  }

  /**
   * Ignores the framework, the options before parameters and the infinite flag.
   */
  public boolean equalsIgnoreFramework(FrameworkCommand frameworkCommand) {

    if (!myBasicText.equals(frameworkCommand.myBasicText)) return false;
    if (myHelp != null ? !myHelp.equals(frameworkCommand.myHelp) : frameworkCommand.myHelp != null) return false;
    if (myParameters != null ? !equalParameterLists(myParameters, frameworkCommand.myParameters) : frameworkCommand.myParameters != null)
      return false;

    return true;
  }

  /**
   * The order of parameters is ignored: equal sizes are required, then each parameter of the first
   * list must equal some parameter of the second.
   */
  private static boolean equalParameterLists(@NotNull List<Parameter>parameters1, @NotNull List<Parameter> parameters2) {
    if (parameters1.size() != parameters2.size()) return false;

    for (Parameter parameter1 : parameters1) {
      boolean found = false;
      for (Parameter parameter2 : parameters2) {
        if (parameter1.equals(parameter2)) {
          found = true;
          break;
        }
      }
      if (!found) return false;
    }

    return true;
  }


  @Override
  public int hashCode() {
    return myBasicText.hashCode();
  }

  /**
   * A named parameter with an optional default. A null default makes it mandatory; any non-null
   * default, even "", makes it optional.
   */
  public static class Parameter {
    @NonNls
    private static final String NAME = "name";
    @NonNls
    private static final String VALUE = "value";
    private String myName;
    private String myDefaultValue;

    public Parameter() {
      this(null, null);
    }

    public Parameter(String name) {
      this(name, null);
    }

    public Parameter(String name, String defaultValue) {
      myDefaultValue = defaultValue;
      myName = name;
    }

    public boolean hasDefaultValue() {
      return myDefaultValue != null;
    }

    @Nullable
    public String getDefaultValue() {
      return myDefaultValue;
    }

    public String getName() {
      return myName;
    }

    public void setDefaultValue(String defaultValue) {
      myDefaultValue = defaultValue;
    }

    public void setName(String name) {
      myName = name;
    }

    /**
     * For example, name "env" with default "dev" gives "env[=dev]"; with no default, just "env".
     */
    public String writeDescription() {
      if (myDefaultValue == null) {
        return myName;
      }
      return myName + "[=" + myDefaultValue + "]";
    }

    /**
     * Splits on spaces but keeps quoted parts together, and skips blank tokens left by repeated
     * spaces. A token ending in "]" and containing "[=" splits at the first "[=". For example,
     * "name env[=dev]" gives a mandatory name and env with default "dev", while "a[=1] b" fails at
     * b.
     */
    public static List<Parameter> parse(String parameters) throws SAXException {
      final List<String> paramsList = StringUtil.splitHonorQuotes(parameters, ' ');

      List<Parameter> params = new ArrayList<Parameter>(paramsList.size());
      boolean lastParamDefaultValueUsed = false;
      for (String paramDescription : paramsList) {
        int defaultValueStart;
        if (paramDescription.endsWith("]") && (defaultValueStart = paramDescription.indexOf("[=")) != -1) {
          lastParamDefaultValueUsed = true;
          String paramName = paramDescription.substring(0, defaultValueStart);
          // "x[=]" yields an empty default, which still counts as having a default.
          String paramDefaultValue = paramDescription.substring(defaultValueStart + 2, paramDescription.length() - 1);
          params.add(new Parameter(paramName, paramDefaultValue));
        }
        else if (!StringUtil.isEmptyOrSpaces(paramDescription)) {
          if (lastParamDefaultValueUsed) {
            throw new SAXException(
              FrameworkBundle.message("framework.validation.parameter.0.should.have.default.value.because.previous.one.has.it",
                                         paramDescription));
          }
          params.add(new Parameter(paramDescription));
        }
      }
      return params;
    }

    @Nullable
    public static Parameter readFromElement(Element element) throws SAXException {
      String name = element.getAttributeValue(NAME);
      if (StringUtil.isEmpty(name)) {
        throw new SAXException(FrameworkBundle.message("framework.missing.required.non.empty.attribute.0.in.1.element", NAME, PARAMETER));
      }
      Parameter parameter = new Parameter();
      parameter.setName(name);
      // A missing value attribute leaves the default null, so the parameter is mandatory.
      parameter.setDefaultValue(element.getAttributeValue(VALUE));
      return parameter;
    }

    /**
     * Parameters match when both the name and the default (null or equal) match.
     */
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Parameter parameter = (Parameter)o;

      if (!myName.equals(parameter.myName)) return false;
      if (myDefaultValue != null ? !myDefaultValue.equals(parameter.myDefaultValue) : parameter.myDefaultValue != null) return false;

      return true;
    }

    public int hashCode() {
      int result = myName.hashCode();
      result = 31 * result + (myDefaultValue != null ? myDefaultValue.hashCode() : 0);
      return result;
    }
  }

  /**
   * Gets a new parameter list and options list, but the Parameter and option objects and the
   * framework description are shared with the original. Calling setName or setDefaultValue on a
   * parameter therefore affects both commands.
   */
  public FrameworkCommand cloneCommand() {
    List<Parameter> parameterList = new ArrayList<Parameter>(myParameters.size());
    parameterList.addAll(myParameters);
    FrameworkCommand clone = new FrameworkCommand(myBasicText, parameterList, myHelp, myFrameworkDescription);
    clone.myInfiniteParameters = myInfiniteParameters;
    clone.myOptionsBeforeParams.addAll(myOptionsBeforeParams);
    return clone;
  }
}
