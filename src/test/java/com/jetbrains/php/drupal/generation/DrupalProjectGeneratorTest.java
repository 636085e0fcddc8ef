/*
 * Generates Drupal modules into temporary folders and checks the files created. Drupal 9 gets a
 * .info.yml and a .module file named after the folder, while Drupal 7 gets a .info file and leaves
 * an existing .module untouched. generate also checks that the chosen version reaches the
 * project's Drupal data service. The other tests cover the wizard form passing its path field into
 * the settings and the template factory listing the generator.
 */
package com.jetbrains.php.drupal.generation;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JTextField;
import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DrupalProjectGeneratorTest {
  /**
   * The module name comes from the folder name, so the folder is created first and the project is
   * rooted there.
   */
  private static Path generate(Path parent, String moduleName, DrupalVersion version) throws IOException {
    Path dir = Files.createDirectories(parent.resolve(moduleName));
    ProjectImpl project = new ProjectImpl("test", dir.toString());
    // The data service must be registered before generation, because generation stores the version
    // in it.
    project.registerService(DrupalDataService.class.getName(), DrupalDataService.class.getName());
    VirtualFile baseDir = LocalFileSystem.getInstance().findFileByPath(dir.toString());
    // Drupal is enabled with an empty path; only the version differs between the tests.
    DrupalProjectGeneratorSettings settings = new DrupalProjectGeneratorSettings(new DrupalDataService.State(true, "", version));
    new DrupalProjectGenerator().generateProject(project, baseDir, settings, null);
    assertSame(version, DrupalDataService.getInstance(project).getVersion());
    return dir;
  }

  @Test
  void drupal9ModuleGetsInfoYmlAndModuleFileNamedFromTheFolder(@TempDir Path tmp) throws IOException {
    Path dir = generate(tmp, "my__shopCart2", DrupalVersion.NINE);
    String info = Files.readString(dir.resolve("my__shopCart2.info.yml"));
    // Repeated separators give one space; a camelCase boundary splits the words.
    assertTrue(info.startsWith("name: My Shop Cart2\ntype: module"), info);
    assertTrue(Files.readString(dir.resolve("my__shopCart2.module")).startsWith("<?php"));
    assertFalse(Files.exists(dir.resolve("my__shopCart2.info")));
  }

  @Test
  void drupal7ModuleGetsInfoAndKeepsExistingFiles(@TempDir Path tmp) throws IOException {
    Path dir = Files.createDirectories(tmp.resolve("blog"));
    Files.writeString(dir.resolve("blog.module"), "mine");
    generate(tmp, "blog", DrupalVersion.SEVEN);
    // The Drupal 7 info file uses key = value lines, and the folder name "blog" becomes the name
    // "Blog".
    assertEquals("name = Blog\ndescription = \ncore = 7.x\n", Files.readString(dir.resolve("blog.info")));
    // The module file that was already there is not overwritten.
    assertEquals("mine", Files.readString(dir.resolve("blog.module")));
  }

  @Test
  void wizardFormTakesTheDrupalPath() {
    DrupalProjectPeer peer = new DrupalProjectPeer();
    List<Component> fields = new ArrayList<>(List.of(peer.getComponent()));
    // Walks the component tree breadth-first by appending each container's children to the list
    // being iterated, so the first text field is the first one in that order.
    for (int i = 0; i < fields.size(); i++) {
      if (fields.get(i) instanceof Container container) fields.addAll(List.of(container.getComponents()));
    }
    JTextField path = (JTextField)fields.stream().filter(JTextField.class::isInstance).findFirst().orElseThrow();
    path.setText("/srv/drupal");
    // Typing into the field is enough, because getSettings reads the text back without any apply
    // step.
    assertEquals("/srv/drupal", peer.getSettings().getDrupalState().getDrupalPath());
  }

  @Test
  void templatesFactoryOffersTheGeneratorUnderPhp() {
    DrupalTemplatesFactory factory = new DrupalTemplatesFactory();
    // The generator is offered only under the PHP group, and its first template is named "Drupal
    // Module".
    assertArrayEquals(new String[]{"PHP"}, factory.getGroups());
    assertEquals("Drupal Module", factory.createTemplates(null, null)[0].getName());
  }
}
