/*
 * Checks the Phing build-file model against real files in a temporary directory. setUp writes
 * build.xml, an identical other.xml and a properties file under src. It then creates a project
 * with PhingStateService registered. Each test reads build.xml through PSI and checks one part of
 * the model: targets and their attributes, predefined and command-line properties, property and
 * tstamp names, refid and ref resolution, child iteration, recognition of Phing files and the
 * boolean converters. Some tests overwrite build.xml with a smaller project before reading it.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.jetbrains.php.phing.PhingBuildFileProperty;
import com.jetbrains.php.phing.PhingStateService;
import com.jetbrains.php.phing.dom.gen.PhingDomEchoTask;
import com.jetbrains.php.phing.dom.gen.PhingDomIfTask;
import com.jetbrains.php.phing.dom.gen.PhingDomPhingTask;
import com.jetbrains.php.phing.dom.gen.PhingDomPropertyTask;
import com.jetbrains.php.phing.dom.gen.PhingDomTstampTask;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhingDomProjectTest {
  /**
   * basedir="src" makes the project base directory the src folder, which is where db.properties
   * lives. The "depends" list names a target "missing" that does not exist. The fileset id
   * "sources" is referred to by the nested property's refid and by the phing task's reference.
   */
  private static final String BUILD_XML = """
    <project name="demo" default="build" basedir="src">
      <property name="db.host" value="localhost"/>
      <property file="db.properties" prefix="db"/>
      <fileset id="sources" dir="."/>
      <target name="init" description="Prepare"/>
      <target name="build" depends="init, missing" hidden="yes">
        <echo msg="hi" level="warning"/>
        <phploc reportType="csv"/>
        <tstamp prefix="build"><format property="NOW"/></tstamp>
        <property refid="sources"/>
        <phing phingfile="other.xml"><property name="a" value="b"/><reference refId="sources"/></phing>
      </target>
    </project>""";

  @TempDir Path dir;
  private ProjectImpl project;

  @BeforeEach
  void setUp() throws IOException {
    Files.createDirectories(dir.resolve("src"));
    Files.writeString(dir.resolve("src/db.properties"), "host=db1\nport=5432\n");
    Files.writeString(dir.resolve("build.xml"), BUILD_XML);
    // Holds the same content as build.xml, yet recognisesPhingFiles expects only build.xml to be
    // recognised, so recognition does not rest on content alone.
    Files.writeString(dir.resolve("other.xml"), BUILD_XML);
    project = new ProjectImpl("test", dir.toString());
    // The service has to be registered because predefinedAndCommandLineProperties fetches it
    // through PhingStateService.getInstance.
    project.registerService(PhingStateService.class.getName(), PhingStateService.class.getName());
  }

  private VirtualFile file(String name) {
    return LocalFileSystem.getInstance().findFileByIoFile(dir.resolve(name).toFile());
  }

  private XmlFile xmlFile(String name) {
    return (XmlFile)PsiManager.getInstance(project).findFile(file(name));
  }

  private PhingDomProject phingProject() {
    return PhingSupport.getPhingDomProject(xmlFile("build.xml"));
  }

  /**
   * Builds the canonical path with '/' separators, so expected paths compare equal to the model's
   * on any platform.
   */
  private String path(String relative) throws IOException {
    return dir.resolve(relative).toFile().getCanonicalPath().replace(File.separatorChar, '/');
  }

  @Test
  void readsTheModelOfABuildFile() throws IOException {
    PhingDomProject phing = phingProject();
    assertEquals("demo", phing.getName().getValue());
    assertEquals(path("src"), phing.getProjectBasedirPath());
    List<PhingDomTarget> targets = phing.getTargets();
    assertEquals(2, targets.size());
    // The default "build" resolves to the second target, and assertSame requires it to be the very
    // same element.
    assertSame(targets.get(1), phing.getDefaultTarget().getValue().getResolvedTarget("build"));
    TargetResolver.Result depends = targets.get(1).getDependsList().getValue();
    assertSame(targets.get(0), depends.getResolvedTarget("init"));
    // An unknown name in "depends" resolves to null rather than failing.
    assertNull(depends.getResolvedTarget("missing"));
    // hidden="yes" reads as TRUE, and the init target, which has no hidden attribute, reads as
    // FALSE.
    assertEquals(Boolean.TRUE, targets.get(1).getHidden().getValue());
    assertEquals(Boolean.FALSE, targets.get(0).getHidden().getValue());
    assertEquals(PhingDomEchoTask.Level.WARNING, targets.get(1).getEchoTasks().get(0).getLevel().getValue());
    assertNotNull(targets.get(1).getPhpLocTasks().get(0).getReportType().getValue());
    assertSame(phing, targets.get(0).getParentOfType(PhingDomProject.class, true));
  }

  @Test
  void predefinedAndCommandLineProperties() throws IOException {
    PhingDomProject phing = phingProject();
    assertEquals("demo", phing.getPropertyValue("phing.project.name"));
    assertEquals(path("src"), phing.getPropertyValue("project.basedir"));
    assertEquals(path("build.xml"), phing.getPropertyValue("phing.file"));
    // host.name and env.HOME are known names that read as empty strings, while an unknown name
    // gives null.
    assertEquals("", phing.getPropertyValue("host.name"));
    assertEquals("", phing.getPropertyValue("env.HOME"));
    assertNull(phing.getPropertyValue("no.such.property"));
    // A command-line property registered for build.xml overrides the value from the file. The
    // inner provider still returns the value written in the build file.
    PhingStateService.getInstance(project).addBuildFile(file("build.xml")).getCommandLineProperties()
      .add(new PhingBuildFileProperty("phing.project.name", "cli"));
    assertEquals("cli", phing.getPropertyValue("phing.project.name"));
    assertEquals("demo", phing.getInnerProvider().getPropertyValue("phing.project.name"));
  }

  @Test
  void propertyTasksByNameAndByFileWithPrefix() {
    List<PhingDomPropertyTask> tasks = phingProject().getPropertyTasks();
    PhingDomPropertyTask byName = tasks.get(0);
    assertNull(byName.getPropertyPrefixValue());
    assertEquals("localhost", byName.getPropertyValue("db.host"));
    PhingDomPropertyTask byFile = tasks.get(1);
    assertEquals("db.properties", byFile.getFile().getValue().getName());
    // Prefix "db" is read with a dot appended, so the file's keys host and port become "db.host"
    // and "db.port", and the bare "port" gives null.
    assertEquals("db.", byFile.getPropertyPrefixValue());
    List<String> names = new ArrayList<>();
    byFile.getNamesIterator().forEachRemaining(names::add);
    assertEquals(List.of("db.host", "db.port"), names.stream().sorted().toList());
    assertEquals("5432", byFile.getPropertyValue("db.port"));
    assertNull(byFile.getPropertyValue("port"));
    // A name defined by the properties file navigates to that file, and a name the file lacks
    // gives null.
    assertSame(byFile.getFile().getValue(), byFile.getNavigationElement("db.host"));
    assertNull(byFile.getNavigationElement("db.user"));
  }

  @Test
  void refIdResolvesToTheElementWithThatId() {
    PhingDomProject phing = phingProject();
    // This is the property refid="sources" inside the build target, not one of the two properties
    // at project level.
    PhingDomRefIdProvidingElement property = phing.getTargets().get(1).getPropertyTasks().get(0);
    assertSame(phing.getFileSets().get(0), property.getRefid().getValue());
  }

  @Test
  void referenceExistsRefResolvesToTheElementWithThatId() throws IOException {
    // Replaces build.xml before phingProject reads it, so this test sees only this small project.
    Files.writeString(dir.resolve("build.xml"), "<project name=\"r\"><fileset id=\"sources\" dir=\".\"/><target name=\"t\"><condition property=\"has\"><referenceexists ref=\"sources\"/></condition></target></project>");
    PhingDomProject phing = phingProject();
    PhingDomElement ref = phing.getTargets().get(0).getConditionTasks().get(0).getReferenceExistses().get(0).getRef().getValue();
    assertSame(phing.getFileSets().get(0), ref);
  }

  @Test
  void ifTaskListsItsThenBranch() throws IOException {
    Files.writeString(dir.resolve("build.xml"), "<project name=\"if\"><target name=\"t\"><if><istrue value=\"x\"/><then><echo msg=\"yes\"/></then></if></target></project>");
    PhingDomIfTask ifTask = phingProject().getTargets().get(0).getIfTasks().get(0);
    assertEquals("yes", ifTask.getThens().get(0).getEchoTasks().get(0).getMsg().getValue());
  }

  @Test
  void childrenIteratorSkipsElementsOfOtherKinds() {
    PhingDomTarget build = phingProject().getTargets().get(1);
    List<String> tags = new ArrayList<>();
    build.getBFChildrenIterator().forEachRemaining(e -> tags.add(e.getXmlElementName()));
    // Only the target's direct children are listed, in document order, and the nested format
    // element is not among them.
    assertEquals(List.of("echo", "phploc", "tstamp", "property", "phing"), tags);
    // the phing task's last child, a reference, is no Phing element
    PhingDomPhingTask phing = build.getPhingTasks().get(0);
    Iterator<PhingDomElement> children = phing.getBFChildrenIterator();
    assertEquals("property", children.next().getXmlElementName());
    assertFalse(children.hasNext());
  }

  @Test
  void tstampDefinesPrefixedNames() {
    PhingDomTstampTask tstamp = phingProject().getTargets().get(1).getTstampTasks().get(0);
    List<String> names = new ArrayList<>();
    tstamp.getNamesIterator().forEachRemaining(names::add);
    // Prefix "build" is applied to the three standard names and to the format's property NOW, in
    // that order.
    assertEquals(List.of("build.DSTAMP", "build.TSTAMP", "build.TODAY", "build.NOW"), names);
    assertEquals("", tstamp.getPropertyValue("build.NOW"));
    // Only the prefixed name is defined, and the bare "NOW" gives null.
    assertNull(tstamp.getPropertyValue("NOW"));
  }

  @Test
  void recognisesPhingFiles() {
    assertTrue(PhingDomFileDescription.isPhingFile(xmlFile("build.xml")));
    XmlFile other = xmlFile("other.xml");
    // Same content as build.xml but not recognised, so the plain lookup gives null while the
    // forcing lookup still builds a model.
    assertFalse(PhingDomFileDescription.isPhingFile(other));
    assertNull(PhingSupport.getPhingDomProject(other));
    assertNotNull(PhingSupport.getPhingDomProjectForcePhingFile(other));
    assertTrue(PhingSupport.isPhingMarkedFile(file("other.xml")));
    PhingSupport.markFileAsPhingFile(file("other.xml"), project, false);
    assertNull(PhingSupport.getPhingDomProject(other));
    // Forcing build.xml to the "Ant" framework takes it away from Phing. The attribute is reset
    // afterwards so the forced state does not stay on the file.
    com.intellij.buildfiles.ForcedBuildFileAttribute.forceFileToFramework(file("build.xml"), "Ant", true);
    assertTrue(PhingSupport.belongsToOtherFramework(file("build.xml")));
    assertFalse(PhingDomFileDescription.isPhingFile(xmlFile("build.xml")));
    com.intellij.buildfiles.ForcedBuildFileAttribute.forceFileToFramework(file("build.xml"), "Ant", false);
  }

  @Test
  void booleanWordsAndDefaults() {
    // A null string yields the converter's default. " OFF " is trimmed and matched regardless of
    // case. An unrecognised word such as "maybe" gives null.
    assertEquals(Boolean.TRUE, new PhingBooleanConverterDefaultTrue().fromString(null, null));
    assertEquals(Boolean.FALSE, new PhingBooleanConverterDefaultTrue().fromString(" OFF ", null));
    assertEquals(Boolean.TRUE, new PhingBooleanConverterDefaultFalse().fromString("on", null));
    assertNull(new PhingBooleanConverterDefaultFalse().fromString("maybe", null));
  }
}
