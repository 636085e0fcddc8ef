/*
 * Holds one framework's console settings (name, invoke text, alias, help text and an enabled flag)
 * and turns them into a JDOM framework element and back. writeToDocument builds the element from
 * these fields, adds the commands that belong to this description, and then adds the help text.
 * readFromElementWithVersion checks an element, takes the name from the file name when the two
 * disagree, and returns the description together with its format version. readCommandsFromElement
 * reads the description first and hands it, with that version, to the reader of each command. Help
 * is normalized both on construction and in setHelp, so equals and hashCode see normalized help.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.SAXException;

public class FrameworkDescription {
  @NonNls public static final String FRAMEWORK = "framework";
  @NonNls private static final String NAME = "name";
  @NonNls private static final String VERSION = "version";
  @NonNls private static final String ALIAS = "alias";
  @NonNls private static final String INVOKE = "invoke";
  @NonNls private static final String ENABLED = "enabled";
  @NonNls private static final Namespace SCHEMA_NAMESPACE = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
  @NonNls private static final String NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";

  private final String myName;
  private String myInvokeText;
  private String myAlias;
  private String myHelp;
  private boolean isEnabled;

  public FrameworkDescription(@NotNull String name, @NonNls String invokeText, String alias, String help, boolean isEnabled) {
    myName = name;
    myInvokeText = invokeText;
    myAlias = alias;
    // Help is stored normalized, so two helps that differ only in whitespace give equal
    // descriptions.
    myHelp = normalizeHelp(help);
    this.isEnabled = isEnabled;
  }

  public String getName() {
    return myName;
  }

  /**
   * The id of the known provider of a framework of this name; a framework no provider knows (a
   * custom one) is known by its name.
   */
  public String getFrameworkId() {
    // The first provider whose framework name equals this name exactly, case included, supplies
    // the id.
    for (FrameworkDescriptionProvider<?> provider : FrameworkUtils.KNOWN_FRAMEWORK_PROVIDERS) {
      if (provider.getFrameworkName().equals(myName)) return provider.getFrameworkId();
    }
    return myName;
  }

  public String getInvokeText() {
    return myInvokeText;
  }

  public String getAlias() {
    return myAlias;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public String getHelp() {
    return myHelp;
  }

  public void setInvokeText(String invokeText) {
    myInvokeText = invokeText;
  }

  public void setAlias(String alias) {
    myAlias = alias;
  }

  public void setEnabled(boolean enabled) {
    isEnabled = enabled;
  }

  public void setHelp(String help) {
    myHelp = normalizeHelp(help);
  }

  public static String normalizeHelp(@NonNls String help) {
    // A run of spaces or other whitespace, including tabs and line breaks, becomes one space, and
    // the ends are trimmed; for example "  a\n\tb " becomes "a b", and null becomes "".
    return help == null ? "" : help.replaceAll("[ \\s]+", " ").trim();
  }

  public Document writeToDocument(List<FrameworkCommand> commands) {
    Element frameworkElement = new Element(FRAMEWORK);
    frameworkElement.addNamespaceDeclaration(SCHEMA_NAMESPACE);
    // The schema location is set as an xsi-prefixed attribute in the namespace declared on the
    // line above.
    frameworkElement.setAttribute(NO_NAMESPACE_SCHEMA_LOCATION, "schemas/frameworkDescriptionVersion1.1.xsd", SCHEMA_NAMESPACE);
    frameworkElement.setAttribute(NAME, myName);
    // Invoke text and alias are written only when non-null, while name, enabled and version are
    // written every time.
    if (myInvokeText != null) {
      frameworkElement.setAttribute(INVOKE, myInvokeText);
    }
    if (myAlias != null) {
      frameworkElement.setAttribute(ALIAS, myAlias);
    }
    frameworkElement.setAttribute(ENABLED, String.valueOf(isEnabled));
    // The version written is fixed at 1, the highest value readFromElementWithVersion accepts.
    frameworkElement.setAttribute(VERSION, String.valueOf(1));
    for (FrameworkCommand command : commands) {
      // The list passed in may hold commands of several frameworks; only those belonging to this
      // description are nested here.
      if (command.belongsToFramework(this)) {
        frameworkElement.addContent(command.writeToElement());
      }
    }
    // Help is added after the commands, so it follows them in the element's content.
    FrameworkCommand.writeHelp(frameworkElement, myHelp);
    return new Document(frameworkElement, null, null);
  }

  @Nullable
  public static FrameworkDescription readFromElement(Element element, String fileName) throws SAXException {
    // The format version is dropped; readCommandsFromElement keeps it, because command parsing
    // needs it.
    return readFromElementWithVersion(element, fileName).getFirst();
  }

  private static Pair<FrameworkDescription, Integer> readFromElementWithVersion(Element element, @NonNls String fileName)
    throws SAXException {
    // A wrong root element name, or a missing or empty name attribute, is rejected with a
    // SAXException.
    if (!FRAMEWORK.equals(element.getName())) {
      throw new SAXException(FrameworkBundle.message("framework.description.0.element.not.found", FRAMEWORK));
    }

    String name = element.getAttributeValue(NAME);
    if (StringUtil.isEmpty(name)) {
      throw new SAXException(FrameworkBundle.message("framework.missing.required.non.empty.attribute.0.in.1.element", NAME, FRAMEWORK));
    }
    // Line breaks in attribute values become spaces, here and for invoke and alias below.
    name = StringUtil.convertLineSeparators(name, " ");

    // When the file name differs from the one FrameworkDataService derives from the name, the file
    // name with ".xml" removed is used instead; for example "foo.xml" then yields the name "foo".
    if (!fileName.equals(FrameworkDataService.getFileName(name))) {
      name = fileName.replace(".xml", "");
    }

    // A missing enabled attribute, or one that is not a boolean, reads as disabled.
    Attribute enabled = element.getAttribute(ENABLED);
    boolean isEnabled;
    if (enabled == null) {
      isEnabled = false;
    }
    else {
      try {
        isEnabled = enabled.getBooleanValue();
      }
      catch (DataConversionException e) {
        isEnabled = false;
      }
    }

    String invoke = element.getAttributeValue(INVOKE);
    // An empty or missing invoke text forces the framework to be disabled and is stored as "";
    // alias below follows the same rule.
    if (StringUtil.isEmpty(invoke)) {
      isEnabled = false;
      invoke = "";
    }
    else {
      invoke = StringUtil.convertLineSeparators(invoke, " ");
    }

    String alias = element.getAttributeValue(ALIAS);
    if (StringUtil.isEmpty(alias)) {
      isEnabled = false;
      alias = "";
    }
    else {
      alias = StringUtil.convertLineSeparators(alias, " ");
    }

    String versionNumber = element.getAttributeValue(VERSION);
    // A missing version is read as 0; a non-numeric value, or one outside 0..1, is rejected.
    if (StringUtil.isEmpty(versionNumber)) {
      versionNumber = "0";
    }

    int version;
    try {
      version = Integer.parseInt(versionNumber);
    }
    catch (NumberFormatException e) {
      throw new SAXException(
        FrameworkBundle.message("framework.description.invalid.integer.value.of.attribute.0.of.element.1.2", VERSION, FRAMEWORK,
                                versionNumber));
    }

    if (version < 0 || version > 1) {
      throw new SAXException(FrameworkBundle.message("framework.description.version.0.is.not.supported.yet", version));
    }
    String help = FrameworkCommand.readHelp(element);
    alias = StringUtil.convertLineSeparators(alias, " ");
    FrameworkDescription frameworkDescription = new FrameworkDescription(name, invoke, alias, help, isEnabled);
    // The version is returned with the description so command readers can parse in the matching
    // format.
    return Pair.create(frameworkDescription, version);
  }

  public static List<FrameworkCommand> readCommandsFromElement(Element element, String fileName) throws SAXException {
    Pair<FrameworkDescription, Integer> frameworkPair = readFromElementWithVersion(element, fileName);

    // Only direct "command" children are read; a child whose reader returns null is skipped, so
    // the list can be shorter than the number of children.
    List<Element> parameterElements = element.getChildren("command");
    List<FrameworkCommand> commandList = new ArrayList<FrameworkCommand>(parameterElements.size());
    for (Element parameterElement : parameterElements) {
      // Every command gets the same description instance and the same version.
      FrameworkCommand command = FrameworkCommand.readFromElement(parameterElement, frameworkPair.getFirst(), frameworkPair.getSecond());
      if (command != null) {
        commandList.add(command);
      }
    }
    return commandList;
  }

  /**
   * The copy passes help through normalizeHelp again, which leaves an already normalized value
   * unchanged.
   */
  public FrameworkDescription cloneFramework() {
    return new FrameworkDescription(myName, myInvokeText, myAlias, myHelp, isEnabled);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FrameworkDescription that = (FrameworkDescription)o;

    if (isEnabled != that.isEnabled) return false;
    if (myAlias != null ? !myAlias.equals(that.myAlias) : that.myAlias != null) return false;
    if (myHelp != null ? !myHelp.equals(that.myHelp) : that.myHelp != null) return false;
    if (myInvokeText != null ? !myInvokeText.equals(that.myInvokeText) : that.myInvokeText != null) return false;
    // myName needs no null check here, since the constructor requires a non-null name.
    if (!myName.equals(that.myName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same five fields that equals compares, so equal descriptions get equal hashes.
    int result = myName.hashCode();
    result = 31 * result + (myInvokeText != null ? myInvokeText.hashCode() : 0);
    result = 31 * result + (myAlias != null ? myAlias.hashCode() : 0);
    result = 31 * result + (myHelp != null ? myHelp.hashCode() : 0);
    result = 31 * result + (isEnabled ? 1 : 0);
    return result;
  }
}
