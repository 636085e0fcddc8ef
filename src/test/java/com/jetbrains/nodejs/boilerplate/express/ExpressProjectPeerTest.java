/*
 * Tests the Express project wizard. The template and stylesheet engine lists follow the selected
 * generator version. Package versions are ordered with one marked as the default. The version view
 * reports its choice when it has no interpreter. The static find helper walks a Swing component
 * tree, and the Node settings view test also uses it.
 */
package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.javascript.nodejs.packages.NodePackageInfo;
import com.intellij.openapi.ui.ComboBox;
import org.junit.jupiter.api.Test;

import javax.swing.JComboBox;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class ExpressProjectPeerTest {
  /**
   * Walks depth-first and adds each node before its children, so matches come in layout order. The
   * caller's list is filled and returned, and each match is cast to the requested type.
   */
  public static <T extends Component> List<T> find(Component root, Class<T> aClass, List<T> result) {
    if (aClass.isInstance(root)) result.add(aClass.cast(root));
    if (root instanceof Container container) {
      for (Component child : container.getComponents()) find(child, aClass, result);
    }
    return result;
  }

  /**
   * Reads the combo box's items by index, so the list keeps the box's order.
   */
  private static List<Object> items(JComboBox<?> box) {
    List<Object> items = new ArrayList<>();
    for (int i = 0; i < box.getItemCount(); i++) items.add(box.getItemAt(i));
    return items;
  }

  @Test
  void enginesFollowTheSelectedGeneratorVersion() {
    ExpressProjectPeer peer = new ExpressProjectPeer();
    List<ComboBox> boxes = find(peer.getComponent(), ComboBox.class, new ArrayList<>());
    // The first box found holds generator versions. The second holds template engines and the
    // third stylesheet engines, in the order find visits them.
    JComboBox<Object> version = boxes.get(0);
    // The engine list stays empty while no version has been chosen.
    assertTrue(items(boxes.get(1)).isEmpty());

    // Adding the first item to an empty Swing combo box selects it. That selection fills the
    // engine lists for 4.16.1.
    version.addItem(NodePackageVersion.createFromRawVersion("4.16.1"));
    assertEquals(List.of(ExpressTemplateEngine.values()), items(boxes.get(1)));
    assertEquals(List.of(ExpressStylesheetEngine.PLAIN_CSS, ExpressStylesheetEngine.STYLUS, ExpressStylesheetEngine.LESS,
                         ExpressStylesheetEngine.COMPASS, ExpressStylesheetEngine.SASS), items(boxes.get(2)));
    // For 4.16.1, every template engine is offered and JADE is selected.
    assertEquals(ExpressTemplateEngine.JADE, boxes.get(1).getSelectedItem());

    // Adding a second item does not move the selection, so index 1 is selected explicitly to
    // switch to 2.5.0. This narrows both lists.
    version.addItem(NodePackageVersion.createFromRawVersion("2.5.0"));
    version.setSelectedIndex(1);
    assertEquals(List.of(ExpressTemplateEngine.JADE, ExpressTemplateEngine.EJS), items(boxes.get(1)));
    assertEquals(List.of(ExpressStylesheetEngine.PLAIN_CSS, ExpressStylesheetEngine.STYLUS), items(boxes.get(2)));

    // No local interpreter is configured, so the wizard cannot go on.
    assertNotNull(peer.validate());
    assertThrows(RuntimeException.class, peer::getSettings);
  }

  @Test
  void versionsOrderAndDefault() {
    NodePackageVersionList list = NodePackageVersionList.create(
      new NodePackageInfo("express-generator", List.of("4.2.0", "4.10.0", "5.0.0-beta.1", "4.16.1", "nightly"), "4.10.0"));
    List<NodePackageVersion> sorted = list.getVersionsInDecreasingOrder();
    // Versions sort highest first by their numeric parts, so 4.16.1 comes before 4.10.0, which
    // comes before 4.2.0. The pre-release 5.0.0-beta.1 leads, and the non-numeric nightly sorts
    // last.
    assertEquals("[5.0.0-beta.1, 4.16.1, 4.10.0, 4.2.0, nightly]", sorted.toString());
    assertFalse(sorted.get(0).isStable());
    assertFalse(sorted.get(4).isStable());
    // Only 4.10.0, the version named in the package info as its default, is marked to select by
    // default.
    assertTrue(sorted.get(2).isSelectByDefault() && !sorted.get(1).isSelectByDefault());
    // Parts compare as numbers, not text, so 10 beats 9 even though "1" sorts before "9".
    assertTrue(NodePackageVersion.createFromRawVersion("4.10.0").compareTo(NodePackageVersion.createFromRawVersion("4.9.9")) > 0);
    // A newly parsed 4.10.0 equals the listed one, so equality follows the version's value.
    assertEquals(NodePackageVersion.createFromRawVersion("4.10.0"), sorted.get(2));
    assertTrue(NodePackageVersionList.EMPTY.getVersionsInDecreasingOrder().isEmpty());
  }

  @Test
  void versionViewSelectsTheDefaultStableVersionOnce() {
    List<NodePackageVersion> selected = new ArrayList<>();
    NodePackageVersionView view = new NodePackageVersionView("express-generator", selected::add, false);
    // Setting a null interpreter calls back once with null and leaves no loading in progress.
    view.setInterpreter(null);
    assertEquals(1, selected.size());
    assertNull(selected.get(0));
    assertFalse(view.isLoadingVersions());
  }
}
