/*
 * Holds the remote-only options panel: a debug server combo, a checkbox for removing the uploaded
 * tests after the run, and one for showing transfer logs. resetFrom and applyTo copy these three
 * values between the widgets and a Settings object, while update relabels the removal checkbox
 * from the form's current scope. The widgets are built by the setup method called in the
 * constructor, so every widget field is set before any public method can run. dispose releases
 * only the debug server combo; the checkboxes need no disposal.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.ui.PhpServerComboBox;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PhpUnitRemoteRunConfigurationTab implements Disposable {
    private JCheckBox myRemoveTestFileCheckbox;
    private JPanel myContentPane;
    private JCheckBox myShowTransferLogsCheckbox;
    private PhpServerComboBox myPhpServerComboBox;
    private final Project myProject;

    public PhpUnitRemoteRunConfigurationTab(Project project) {
        myProject = project;
        $$$setupUI$$$();
    }

    public JPanel getContentPane() {
        return myContentPane;
    }

    public void resetFrom(PhpUnitRemoteRunConfiguration.Settings params) {
        myRemoveTestFileCheckbox.setSelected(params.isDeleteTestFilesAfterRun());
        myShowTransferLogsCheckbox.setSelected(params.isShowTransferLogs());
        // The project is passed along with the stored debug server name so the combo can fill its
        // choices and select that name.
        myPhpServerComboBox.reset(myProject, params.getDebugServerName());
    }

    public void applyTo(PhpUnitRemoteRunConfiguration.Settings params) {
        params.setDeleteTestFilesAfterRun(myRemoveTestFileCheckbox.isSelected());
        params.setShowTransferLogs(myShowTransferLogsCheckbox.isSelected());
        // Only the server name is stored for debugging, unlike the deployment server, which keeps
        // both id and name.
        params.setDebugServerName(myPhpServerComboBox.getSelectedServerName());
    }

    public void update(PhpUnitRunConfigurationForm form) {
        // A fresh throwaway Settings receives the form's values only so the scope can be read; the
        // edited configuration is untouched until applyEditorTo runs.
        final PhpUnitRemoteRunConfiguration.Settings params = new PhpUnitRemoteRunConfiguration.Settings();
        form.applyEditorTo(params);
        final String result;
        // Only Directory scope gets the directory wording; File, Class, Method and any other scope
        // get the file wording.
        if (params.getScope() == PhpUnitRemoteRunConfiguration.Settings.Scope.Directory) {
            result = PhpBundle.message("remove.test.directory");
        } else {
            result = PhpBundle.message("remove.test.file");
        }
        myRemoveTestFileCheckbox.setText(result);
    }

    public void dispose() {
        Disposer.dispose(myPhpServerComboBox);
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        myContentPane = new JPanel();
        // Four rows in one column: row 0 the debug server row, row 1 the removal checkbox, row 2
        // the logs checkbox, and row 3 a spacer that takes spare height so the rows stay packed at
        // the top.
        myContentPane.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        myRemoveTestFileCheckbox = new JCheckBox();
        // Starting text only; update replaces it with a bundle message chosen by scope.
        myRemoveTestFileCheckbox.setText("Remove test directory after run");
        myRemoveTestFileCheckbox.setMnemonic('E');
        myRemoveTestFileCheckbox.setDisplayedMnemonicIndex(1);
        myContentPane.add(myRemoveTestFileCheckbox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        myShowTransferLogsCheckbox = new JCheckBox();
        myShowTransferLogsCheckbox.setText("Show transfer logs");
        myShowTransferLogsCheckbox.setMnemonic('O');
        myShowTransferLogsCheckbox.setDisplayedMnemonicIndex(2);
        myContentPane.add(myShowTransferLogsCheckbox, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        myContentPane.add(spacer1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel panel1 = new JPanel();
        // One row, three columns: label in column 0, combo in column 1, and a growing spacer in
        // column 2 that pushes the two to the left.
        panel1.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        myContentPane.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 1));
        myPhpServerComboBox = new PhpServerComboBox();
        // Permits an empty choice, so a configuration may have no debug server.
        myPhpServerComboBox.setAllowNoServer(true);
        panel1.add(myPhpServerComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel1.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Debug server:");
        label1.setDisplayedMnemonic('D');
        label1.setDisplayedMnemonicIndex(0);
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // Binds the label's D mnemonic to the combo, so the shortcut moves focus there.
        label1.setLabelFor(myPhpServerComboBox);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getContentPane.
        return myContentPane;
    }
}
