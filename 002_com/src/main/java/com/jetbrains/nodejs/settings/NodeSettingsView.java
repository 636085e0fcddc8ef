/*
 * Builds a settings form with a Node interpreter field, a package manager field created from that
 * interpreter field, a core sources view and, for non-default projects, a packages view. Each
 * interpreter change goes to handleNodeInterpreterChange, which records the interpreter and
 * notifies every registered version listener, either at once from a cached version or after an
 * asynchronous fetch. The setters and getters delegate to the two fields, and the one-click flag
 * only changes their preferred widths.
 */
package com.jetbrains.nodejs.settings;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.util.NodePackageField;
import com.intellij.javascript.nodejs.util.NodePackageManagerUtil;
import com.intellij.javascript.nodejs.util.NodePackageRef;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.SemVer;
import com.intellij.util.ui.FormBuilder;
import com.jetbrains.nodejs.packages.NodePackagesView;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeSettingsView {

  private final boolean myOneClickConfiguration;
  private final NodeJsInterpreterField myNodeInterpreterField;
  private final NodePackageField myPmPackageField;
  private final JComponent myComponent;
  /**
   * Listeners are notified in the order they were added: the core sources view first, then the
   * packages view when one exists. The copy-on-write list lets iteration run even if listeners are
   * added at the same time.
   */
  private final List<NodeVersionListener> myVersionListeners;
  /**
   * Holds the last interpreter passed to the change handler, so that a version fetched for an
   * interpreter that has since been replaced can be discarded.
   */
  private NodeJsInterpreter myCurrentInterpreter;

  public NodeSettingsView(@NotNull Project project, @Nullable VirtualFile requestor, boolean oneClickConfiguration) {
    myVersionListeners = ContainerUtil.createLockFreeCopyOnWriteList();
    myOneClickConfiguration = oneClickConfiguration;

    myNodeInterpreterField = new NodeJsInterpreterField(project, false) {
      @Override
      public boolean isDefaultProjectInterpreterField() {
        // The field counts as the default-project field exactly when the project is the default
        // one.
        return project.isDefault();
      }
    };
    myPmPackageField = NodePackageManagerUtil.createPackageManagerPackageField(myNodeInterpreterField, true);

    FormBuilder formBuilder = FormBuilder.createFormBuilder()
                                         .setAlignLabelOnRight(false);

    formBuilder.addLabeledComponent("Node interpreter:", myNodeInterpreterField);

    NodeCoreSourcesView nodeCoreSourcesView = new NodeCoreSourcesView(project, requestor);
    formBuilder.addComponent(nodeCoreSourcesView.getComponent(), 4);
    formBuilder.addLabeledComponent("Package &manager:", myPmPackageField, 8);
    myVersionListeners.add(nodeCoreSourcesView);

    JComponent bottomComponent;
    // The default project gets an empty panel instead of a packages view, so only the core sources
    // view listens for version updates there.
    if (!project.isDefault()) {
      NodePackagesView nodePackagesView = new NodePackagesView(project, oneClickConfiguration);
      myVersionListeners.add(nodePackagesView);
      bottomComponent = nodePackagesView.getComponent();
    }
    else {
      bottomComponent = new JPanel();
    }
    formBuilder.addComponentFillVertically(bottomComponent, 4);

    myComponent = formBuilder.getPanel();

    // This is registered only after both listeners are in the list, so the first interpreter
    // change reaches all of them.
    listenForNodeInterpreterPathUpdate();
  }

  private void listenForNodeInterpreterPathUpdate() {
    myNodeInterpreterField.addChangeListener(this::handleNodeInterpreterChange);
  }

  private void handleNodeInterpreterChange(@Nullable NodeJsInterpreter newInterpreter) {
    myCurrentInterpreter = newInterpreter;
    // A cleared selection is reported to the listeners as a null interpreter with a null version.
    if (newInterpreter == null) {
      fireVersionUpdated(null, null);
    }
    else {
      Ref<SemVer> versionRef = newInterpreter.getCachedVersion();
      // A null Ref means the version is not known yet. A non-null Ref may still hold a null
      // version, and that null is passed on unchanged.
      if (versionRef != null) {
        fireVersionUpdated(newInterpreter, versionRef.get());
      }
      else {
        fireUpdateStarted();
        // With any(), the callback can run even while a modal dialog is showing.
        ModalityState modalityState = ModalityState.any();
        newInterpreter.fetchVersion(version -> ApplicationManager.getApplication()
          .invokeLater(() -> {
            // For example, the user picks A, whose fetch starts, and then picks B, whose version
            // is cached. When A's fetch finishes, myCurrentInterpreter is B, so A's result is
            // dropped and the listeners keep B's version.
            if (myCurrentInterpreter == newInterpreter) {
              fireVersionUpdated(newInterpreter, version);
            }
          }, modalityState));
      }
    }
  }

  private void fireUpdateStarted() {
    for (NodeVersionListener listener : myVersionListeners) {
      listener.versionUpdateStarted();
    }
  }

  private void fireVersionUpdated(@Nullable NodeJsInterpreter interpreter, @Nullable SemVer version) {
    for (NodeVersionListener listener : myVersionListeners) {
      listener.versionUpdated(interpreter, version);
    }
  }

  public void setInterpreterRef(@NotNull NodeJsInterpreterRef interpreterRef) {
    myNodeInterpreterField.setInterpreterRef(interpreterRef);
    // Only one-click configuration shrinks or widens the field to fit the chosen interpreter's
    // text.
    if (myOneClickConfiguration) {
      myNodeInterpreterField.setPreferredWidthToFitText();
    }
  }

  public void setPackageManagerPackageRef(@NotNull NodePackageRef packageRef) {
    myPmPackageField.setSelectedRef(packageRef);
    if (myOneClickConfiguration) {
      myPmPackageField.setPreferredWidthToFitText();
    }
  }

  @NotNull
  public NodeJsInterpreterRef getInterpreterRef() {
    return myNodeInterpreterField.getInterpreterRef();
  }

  @NotNull
  public NodePackageRef getPackageManagerPackageRef() {
    return myPmPackageField.getSelectedRef();
  }

  @NotNull
  public JComponent getComponent() {
    return myComponent;
  }
}
