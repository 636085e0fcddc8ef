/*
 * Checks the Node settings view for an ordinary project and for the default project. It looks at
 * which kind of interpreter field each view builds. It checks that the interpreter and package
 * manager references read back as set. It also checks that the core library label shows when there
 * is no interpreter.
 */
package com.jetbrains.nodejs.settings;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.util.NodePackageRef;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;

import javax.swing.JLabel;
import java.util.ArrayList;

import static com.jetbrains.nodejs.boilerplate.express.ExpressProjectPeerTest.find;
import static org.junit.jupiter.api.Assertions.*;

class NodeSettingsViewTest {
  @Test
  void interpreterFieldEditsItsOwnProjectAndTellsTheViews() {
    NodeSettingsView view = new NodeSettingsView(new ProjectImpl("p", null), null, false);
    NodeJsInterpreterField field = find(view.getComponent(), NodeJsInterpreterField.class, new ArrayList<>()).get(0);
    // A view built for an ordinary project with false gets a field for that project's own
    // interpreter.
    assertFalse(field.isDefaultProjectInterpreterField());
    // Setting a path with no interpreter behind it changes the core library label, as the next
    // assertion finds among the view's labels.
    view.setInterpreterRef(NodeJsInterpreterRef.create("/no/such/node"));
    assertEquals("/no/such/node", view.getInterpreterRef().getReferenceName());
    assertTrue(find(view.getComponent(), JLabel.class, new ArrayList<>()).stream()
                 .anyMatch(l -> "Node.js core library: no interpreter".equals(l.getText())));
    // The package manager reference reads back with the same identifier it was set with.
    view.setPackageManagerPackageRef(NodePackageRef.create("yarn"));
    assertEquals("yarn", view.getPackageManagerPackageRef().getIdentifier());

    // Built for the default project and passed true, the view's field is the default project's
    // interpreter field.
    NodeSettingsView defaults = new NodeSettingsView(ProjectManager.getInstance().getDefaultProject(), null, true);
    assertTrue(find(defaults.getComponent(), NodeJsInterpreterField.class, new ArrayList<>()).get(0).isDefaultProjectInterpreterField());
  }
}
