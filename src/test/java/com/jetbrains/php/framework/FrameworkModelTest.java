/*
 * Covers the framework description model. A description and its commands are written to XML and
 * read back equal, and the written document passes the shipped XML schema. Bad parameter lists and
 * unsupported format versions are refused, and equality ignores command order. cd commands are
 * recognised, and the data and working-folder services perform a licence check when created. The
 * last two tests register a service in a bare project and dig down to the root cause, to show that
 * the path under test reaches that check.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.php.framework.custom.CustomUtils;
import org.jdom.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.ThrowingConsumer;
import org.xml.sax.SAXException;

import java.io.StringReader;
import java.util.List;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkModelTest {
  /**
   * The help spans two lines with indentation; reading it back collapses it to "Line one".
   */
  private static final FrameworkDescription TOOL = new FrameworkDescription("tool", "php tool.php", "t", "Line\n  one", true);

  @Test
  void descriptionWrittenToXmlIsReadBack() throws Exception {
    // The first command's name has a trailing space, and its parameters come from the "name
    // env[=dev]" syntax, where brackets give a default. The second command has an empty name, and
    // its invocation text is just the tool's own.
    List<FrameworkCommand> commands = List.of(
      new FrameworkCommand("make ", FrameworkCommand.Parameter.parse("name env[=dev]"), "Makes it", TOOL),
      new FrameworkCommand("", List.of(), "", TOOL));
    Document written = TOOL.writeToDocument(commands);
    // Writing to a string and parsing again makes the round trip go through real XML text, not
    // only the in-memory tree.
    Document read = JDOMUtil.loadDocument(JDOMUtil.writeDocument(written, "\n"));
    FrameworkConfigurationDescription framework = FrameworkDataService.readFromDocument(read, "tool.xml");
    // The description read back equals the one written, and the trailing space of "make " does not
    // reach the invocation text "php tool.php make".
    assertEquals(new FrameworkConfigurationDescription(TOOL, commands), framework);
    assertEquals("Line one", framework.getHelp());
    FrameworkCommand make = framework.getCommands().get(0);
    assertEquals("php tool.php make", make.getInvocationBasicText());
    assertEquals("t make", make.getAliasedBasicText());
    // Only name is mandatory because env has the default dev, so at least 1 parameter is needed.
    assertEquals(1, make.getMinAllowedParametersNumber());
    assertEquals("dev", make.getParameters().get(1).getDefaultValue());
    assertEquals("php tool.php", framework.getCommands().get(1).getInvocationBasicText());
  }

  @Test
  void writtenDescriptionFitsTheShippedSchema() throws Exception {
    // This command element carries help, params and an option with a shortcut and value separator,
    // so the written document has elements of each kind for the schema to check.
    FrameworkCommand make = FrameworkCommand.readFromElement(JDOMUtil.load("<command><name>make</name><help>Makes</help><params>name ...</params>" +
      "<optionsBefore><option name='--env' shortcut='-e' valueSeparator='='><help>Env</help></option></optionsBefore></command>"), TOOL, 1);
    Document written = TOOL.writeToDocument(List.of(make, new FrameworkCommand("", List.of(), "", TOOL)));
    // The schema location is read from the root's noNamespaceSchemaLocation attribute in the xsi
    // namespace.
    String location = written.getRootElement().getAttributeValue("noNamespaceSchemaLocation", written.getRootElement().getNamespace("xsi"));
    assertEquals(FrameworkDataService.SCHEMA_DIRECTORY + "/" + FrameworkDataService.SCHEMA_FILENAME, location);
    // The schema itself is loaded as a classpath resource under /resources/, not from the
    // directory written into the document.
    Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
      .newSchema(FrameworkDataService.class.getResource("/resources/" + FrameworkDataService.SCHEMA_FILENAME)).newValidator();
    validator.validate(new StreamSource(new StringReader(JDOMUtil.writeDocument(written, "\n"))));
    // A bare framework element carrying only invoke is rejected, so the validator really checks
    // content.
    assertThrows(org.xml.sax.SAXParseException.class, () -> validator.validate(new StreamSource(new StringReader("<framework invoke='x'/>"))));
  }

  @Test
  void mandatoryParameterAfterDefaultIsRefused() {
    // A mandatory parameter may not follow one that has a default.
    assertThrows(SAXException.class, () -> FrameworkCommand.Parameter.parse("a[=1] b"));
  }

  @Test
  void unsupportedVersionAndMissingAliasAreHandled() throws Exception {
    // A document with version 2 is refused with a SAXException instead of being read.
    Document future = JDOMUtil.loadDocument("<framework name='x' invoke='x' alias='x' version='2'/>");
    assertThrows(SAXException.class, () -> FrameworkDataService.readFromDocument(future, "x.xml"));
    // Without an alias the description reads back disabled, even though enabled='true' is given.
    Document noAlias = JDOMUtil.loadDocument("<framework name='x' invoke='x' enabled='true'/>");
    assertFalse(FrameworkDataService.readFromDocument(noAlias, "x.xml").isEnabled());
  }

  @Test
  void equalDescriptionsHashAlike() {
    FrameworkCommand a = new FrameworkCommand("a", List.of(), "", TOOL);
    FrameworkCommand b = new FrameworkCommand("b", List.of(), "", TOOL);
    FrameworkConfigurationDescription ab = new FrameworkConfigurationDescription(TOOL, List.of(a, b));
    FrameworkConfigurationDescription ba = new FrameworkConfigurationDescription(TOOL, List.of(b, a));
    assertEquals(ab, ba);
    // Equal descriptions must hash alike, so the hash also has to ignore the order of the
    // commands.
    assertEquals(ab.hashCode(), ba.hashCode());
  }

  @Test
  void onlyCdIsAChangeOfFolder() {
    // Both services agree: "cd" alone or followed by an argument counts, while a word that merely
    // starts with cd does not.
    assertTrue(FrameworkWorkingFolderService.isChangeDirectoryCommand("cd src"));
    assertTrue(FrameworkDataService.isChangeDirectoryCommand("cd"));
    assertFalse(FrameworkWorkingFolderService.isChangeDirectoryCommand("cdk deploy"));
    assertFalse(FrameworkDataService.isChangeDirectoryCommand("cdk deploy"));
  }

  @Test
  void servicesRefuseWithoutLicence() {
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    // Building the data service with a fresh verifier fails with a message about the missing
    // licence.
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> new FrameworkDataService(project, new UltimateVerifier()));
    assertTrue(e.getMessage().contains("Not licensed"));
  }

  /**
   * Registers the verifier as an application service and the given service in a new project, then
   * runs the job. It follows the cause chain to its root, so the licence message is found however
   * deeply service creation wrapped it.
   */
  private static void assertReachesLicenceCheckOf(Class<?> service, ThrowingConsumer<ProjectImpl> job) {
    ((ComponentManagerImpl)ApplicationManager.getApplication()).registerService(UltimateVerifier.class.getName(), UltimateVerifier.class.getName());
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    project.registerService(service.getName(), service.getName());
    Throwable cause = assertThrows(IllegalStateException.class, () -> job.accept(project));
    while (cause.getCause() != null) cause = cause.getCause();
    assertTrue(cause.getMessage().contains("Not licensed"));
  }

  @Test
  void customToolDialogOpensUpToTheLicenceCheck() {
    // Asking the custom tool's provider for user data goes through the data service, which stops
    // at the licence check.
    assertReachesLicenceCheckOf(FrameworkDataService.class, CustomUtils.DESCRIPTION_PROVIDER::getFrameworkUserData);
  }

  @Test
  void pathCompletionReadsTheFolderCdSets() {
    // Only the service that "cd" sets is registered: completion must read its folder.
    assertReachesLicenceCheckOf(FrameworkWorkingFolderService.class,
                                project -> FrameworkPathCompletionContributor.addPathCompletionVariants(null, "src/", project));
  }
}
