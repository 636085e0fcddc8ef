/*
 * Shows a combo box of versions of one npm package beside a reload button that turns into a
 * spinner while versions load. Setting an interpreter validates it as a local interpreter with
 * npm. If it is valid, versions are fetched on a pooled thread, first from the file cache on the
 * first update when caching is on, and applied back on the UI thread. Otherwise the list is
 * cleared and the reload panel is disabled. Each list update picks a stable default selection and
 * tells the listener when the selected version changes.
 */
package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.execution.ExecutionException;
import com.intellij.icons.AllIcons;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.javascript.nodejs.packages.NodePackageInfo;
import com.intellij.javascript.nodejs.packages.NodePackageUtil;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.Ref;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ui.AsyncProcessIcon;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.nodejs.util.ui.UIHelper;
import com.jetbrains.nodejs.util.ui.WithDisplayName;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public class NodePackageVersionView {

  /**
   * Each constant's name is also the key of its card in the refresh panel's CardLayout, so a
   * status and its card stay paired.
   */
  private enum Status {
    READY_TO_REFRESH, REFRESHING
  }

  private static final Logger LOG = Logger.getInstance(NodePackageVersionView.class);
  private static final NodePackageVersionList EMPTY_VERSION_LIST = NodePackageVersionList.EMPTY;
  private final String myPackageName;
  private final NodePackageVersionListener myListener;
  private final boolean myCacheOnFs;
  private final ComboBox myComboBox;
  private final JPanel myRefreshPanel;

  private NodeJsLocalInterpreter myLatestInterpreter;
  private Status myCurrentStatus;
  /**
   * Holds the version last reported to the listener; it starts null and is compared against the
   * current selection to suppress duplicate notifications.
   */
  private final Ref<NodePackageVersion> myLastExpressVersionRef = Ref.create(null);
  /**
   * Cleared at the end of the first doUpdate call, so the file-cache read is attempted at most
   * once per view.
   */
  private boolean myFirstUpdate = true;

  @SuppressWarnings("SameParameterValue")
  public NodePackageVersionView(@NotNull String packageName, @NotNull NodePackageVersionListener listener,
                                boolean cacheOnFs) {
    myPackageName = packageName;
    myListener = listener;
    myCacheOnFs = cacheOnFs;
    myComboBox = createEmptyComboBox();
    myRefreshPanel = new JPanel(new CardLayout(0, 0));
    addRefreshCard(Status.READY_TO_REFRESH, createRefreshActionComponent());
    addRefreshCard(Status.REFRESHING, createRefreshingComponent(myPackageName));
    setStatus(Status.READY_TO_REFRESH);
    // Swing can fire both a deselect and a select event for one change, and the duplicate check
    // inside the called method reports each distinct selection once.
    myComboBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        fireSelectedVersionUpdatedEventIfNeeded();
      }
    });
  }

  @NotNull
  private ComboBox createEmptyComboBox() {
    // The placeholder text is computed when the combo renders, so the repaint in setStatus
    // switches it between "Loading..." and "Unavailable".
    return UIHelper.createCombobox("Unavailable   ", new WithDisplayName() {
      @Override
      public String getDisplayName() {
        return isLoadingVersions()
               ? "Loading..."
               : "Unavailable";
      }
    });
  }

  private void addRefreshCard(@NotNull Status status, @NotNull Component child) {
    myRefreshPanel.add(child, status.name());
  }

  @NotNull
  private Component createRefreshActionComponent() {
    AnAction reloadAction = new AnAction("Reload " + myPackageName + " versions", null, AllIcons.Actions.Refresh) {

      @Override
      public void actionPerformed(AnActionEvent e) {
        // The field is read once into a local; update() keeps the action disabled while it is
        // null.
        NodeJsLocalInterpreter interpreter = myLatestInterpreter;
        if (interpreter != null) {
          asyncUpdateVersions(interpreter);
        }
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(myLatestInterpreter != null);
      }
    };
    return new ActionButton(reloadAction,
                            reloadAction.getTemplatePresentation().clone(),
                            "unknown",
                            ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE);
  }

  @NotNull
  private static Component createRefreshingComponent(@NotNull String packageName) {
    AsyncProcessIcon icon = new AsyncProcessIcon(packageName + " versions loading");
    icon.setToolTipText("Updating " + packageName + " package versions");
    return icon;
  }

  private void fireSelectedVersionUpdatedEventIfNeeded() {
    NodePackageVersion newVersion = getVersion();
    NodePackageVersion lastVersion = myLastExpressVersionRef.get();
    // A null selection always notifies: clearing the list twice in a row calls
    // onVersionSelected(null) both times.
    if (newVersion == null || !newVersion.equals(lastVersion)) {
      myListener.onVersionSelected(newVersion);
      myLastExpressVersionRef.set(newVersion);
    }
  }

  public void setInterpreter(@Nullable NodeJsInterpreter interpreter) {
    NodeJsLocalInterpreter localInterpreter = null;
    try {
      // If either call throws, the panel is disabled and the list emptied. The field is assigned
      // after both branches, and it stays null only when the cast itself fails.
      localInterpreter = NodeJsLocalInterpreter.castAndValidate(interpreter);
      localInterpreter.getValidNpmCliJsFilePath();
      UIUtil.setEnabled(myRefreshPanel, true, true);
      doUpdate(localInterpreter);
    }
    catch (ExecutionException e) {
      UIUtil.setEnabled(myRefreshPanel, false, true);
      setVersions(EMPTY_VERSION_LIST);
    }
    myLatestInterpreter = localInterpreter;
  }

  private void setStatus(@NotNull Status status) {
    //noinspection ConstantConditions
    ((CardLayout)myRefreshPanel.getLayout()).show(myRefreshPanel, status.name());
    if (myCurrentStatus != status) {
      myComboBox.repaint();
      myCurrentStatus = status;
    }
  }

  boolean isLoadingVersions() {
    return myCurrentStatus == Status.REFRESHING;
  }

  @Nullable
  public NodePackageVersion getVersion() {
    // Returns null when nothing is selected or the selected item is not a NodePackageVersion.
    return ObjectUtils.tryCast(myComboBox.getSelectedItem(), NodePackageVersion.class);
  }

  @NotNull
  public ComboBox getComboBox() {
    return myComboBox;
  }

  @NotNull
  public JComponent getComponent() {
    // Each call builds a new wrapper panel around the same combo box and refresh panel.
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(myComboBox);
    panel.add(Box.createHorizontalStrut(5));
    panel.add(myRefreshPanel);
    return panel;
  }

  private void doUpdate(@NotNull NodeJsLocalInterpreter interpreter) {
    // On the first update with caching, cached info is read off the UI thread and applied on it,
    // and then a full refresh runs whether or not the cache had data.
    if (myFirstUpdate && myCacheOnFs) {
      setStatus(Status.REFRESHING);
      ApplicationManager.getApplication().executeOnPooledThread(() -> {
        NodePackageInfo info = NodePackageUtil.loadCachedPackageInfo(myPackageName);
        UIUtil.invokeLaterIfNeeded(() -> {
          if (info != null) {
            NodePackageVersionList versionList = NodePackageVersionList.create(info);
            setVersions(versionList);
          }

          asyncUpdateVersions(interpreter);
        });
      });
    }
    else {
      asyncUpdateVersions(interpreter);
    }

    // This runs right away, before the background cache read finishes, so a quick second call goes
    // straight to asyncUpdateVersions.
    myFirstUpdate = false;
  }

  private void asyncUpdateVersions(@NotNull final NodeJsLocalInterpreter localInterpreter) {
    setStatus(Status.REFRESHING);
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      // Starts as the empty list, so a null result or a thrown error leaves the combo empty.
      Ref<NodePackageVersionList> versionListRef = Ref.create(EMPTY_VERSION_LIST);
      try {
        NodePackageInfo info = NodePackageUtil.loadPackageInfo(localInterpreter, myPackageName, myCacheOnFs);
        if (info != null) {
          versionListRef.set(NodePackageVersionList.create(info));
        }
      }
      catch (Throwable t) {
        String message = "Cannot load versions of " + myPackageName + " package";
        LOG.warn(message, t);
      }
      finally {
        // Running this in finally means setVersions always runs, which returns the status to
        // READY_TO_REFRESH even after a failure.
        UIUtil.invokeLaterIfNeeded(() -> {
          setVersions(versionListRef.get());
        });
      }
    });
  }

  private void setVersions(@NotNull NodePackageVersionList versionList) {
    List<NodePackageVersion> newSortedVersions = versionList.getVersionsInDecreasingOrder();

    // Select the stable version marked as default, otherwise the first stable version.
    // If there is no stable version, nothing is selected.
    NodePackageVersion newSelectedVersion = null;
    // Example: for 5.0.0-beta (unstable), 4.17.1 (stable) and 4.16.0 (stable, default), 4.17.1 is
    // picked first and then replaced by 4.16.0. Without a default, 4.17.1 stays.
    for (NodePackageVersion version : newSortedVersions) {
      if (version.isStable()) {
        if (newSelectedVersion == null) {
          newSelectedVersion = version;
        }
        if (version.isSelectByDefault()) {
          newSelectedVersion = version;
          break;
        }
      }
    }

    // Items are replaced before the listener check, so getVersion already sees the new selection.
    SwingHelper.updateItems(myComboBox, newSortedVersions, newSelectedVersion);
    setStatus(Status.READY_TO_REFRESH);
    fireSelectedVersionUpdatedEventIfNeeded();
  }
}
