/*
 * Provides the settings panel for the PHP Code Sniffer inspection: a path field with a Validate
 * button, a coding-standard combo with a refresh button, and an ignore-warnings checkbox. The
 * constructor builds the layout through setupUI, then wires listeners that write straight into the
 * inspection's public fields and into the local configuration. Validation and standard discovery
 * each run the sniffer inside a blocking modal task, parse its text output, and report the outcome
 * in a balloon under the related control. The standards list the sniffer reports is cached in the
 * configuration and reused to fill the combo the next time the panel opens.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;
import com.jetbrains.php.PhpIcons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class PhpCSOptionsPanel {

    private JPanel myOptionsPanel;
    private TextFieldWithBrowseButton mySnifferPathField;
    private JButton myValidateButton;
    private JCheckBox myIgnoreWarningsBox;
    private JComboBox myStandardCombo;
    private JButton myRefreshButton;
    /**
     * Holds the sniffer path and the cached standards list between openings of the panel.
     */
    private PhpCSLocalConfiguration myConfiguration;
    /**
     * The listeners below change this inspection's IGNORE_WARNINGS and CODING_STANDARD fields as
     * soon as a control changes; this class has no separate apply step.
     */
    private PhpCSValidationInspection myInspection;


    public PhpCSOptionsPanel(final PhpCSValidationInspection inspection) {
        // Must come first, because it creates every component that the following lines use.
        setupUI();

        myConfiguration = PhpCSLocalConfiguration.getInstance();
        mySnifferPathField.setText(myConfiguration.getPhpCodeSnifferPath());

        myValidateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final String snifferPath = mySnifferPathField.getText();
                // Standards are loaded only after the path passes validation. The false argument
                // suppresses the success balloon, since validation has already shown its own
                // balloon.
                if (validateConfiguration(snifferPath)) {
                    updateStandards(snifferPath, false);
                }
            }
        });

        myRefreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Refresh skips validation and uses whatever path is typed, so a bad path ends in
                // the "Can not retrieve" error balloon instead of the version check.
                updateStandards(mySnifferPathField.getText(), true);
            }
        });
        myRefreshButton.setIcon(PhpIcons.REFRESH);
        myRefreshButton.setText("");

        myInspection = inspection;
        myIgnoreWarningsBox.setSelected(myInspection.IGNORE_WARNINGS);
        myIgnoreWarningsBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                myInspection.IGNORE_WARNINGS = myIgnoreWarningsBox.isSelected();
            }
        });
        // Shows the cached list when the stored standard is empty or is one of the cached names.
        // Otherwise the combo holds only the stored name, so the saved setting stays visible.
        // Example: a stored "Custom" with a cached {PEAR, Zend} shows just "Custom" until a
        // refresh.
        if (standardsMatch(myInspection.CODING_STANDARD, myConfiguration.getStandards())) {
            //noinspection unchecked
            myStandardCombo.setModel(new DefaultComboBoxModel(myConfiguration.getStandards()));
            // An empty stored standard leaves the model's default selection in place.
            if (!myInspection.CODING_STANDARD.isEmpty()) {
                myStandardCombo.setSelectedItem(myInspection.CODING_STANDARD);
            }
        } else {
            //noinspection unchecked
            myStandardCombo.setModel(new DefaultComboBoxModel(new String[]{myInspection.CODING_STANDARD}));
        }
        // Registered after the model is set up, so the initial selection made above does not write
        // back into CODING_STANDARD.
        myStandardCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object sel = myStandardCombo.getSelectedItem();
                // Skips a null selection, so an empty model never overwrites the stored standard.
                if (sel instanceof String) {
                    myInspection.CODING_STANDARD = (String) sel;
                }
            }
        });

    }

    /**
     * Runs the sniffer's listing, caches the result and rebuilds the combo, trying to keep the
     * user's current choice.
     */
    private void updateStandards(String snifferPath, boolean showSuccess) {
        String[] installedStandards = getInstalledStandards(snifferPath);
        // On an empty result neither the cache nor the combo is touched, so the previous list
        // stays usable.
        if (installedStandards.length == 0) {
            showStatus(myStandardCombo, "Can not retrieve available standards.", MessageType.ERROR);
            return;
        }
        myConfiguration.setStandards(installedStandards);

        // Read before setModel, because the new model replaces the old selection.
        final Object o = myStandardCombo.getSelectedItem();
        final String currentStandard = o instanceof String ? (String) o : "";

        //noinspection unchecked
        myStandardCombo.setModel(new DefaultComboBoxModel(installedStandards));

        // Keeps the previous choice when it is still installed, and otherwise falls back to the
        // first entry, which is the alphabetically smallest because the list comes from a sorted
        // set. Example: a previous "Zend" with a new {PEAR, PSR2} selects "PEAR".
        if (standardsMatch(currentStandard, installedStandards)) {
            myStandardCombo.setSelectedItem(currentStandard);
        } else {
            myStandardCombo.setSelectedItem(installedStandards[0]);
        }
        if (showSuccess) {
            showStatus(myStandardCombo, "The list of installed coding standards has been updated.", MessageType.INFO);
        }

    }

    /**
     * Returns true when current is null or empty, or when it equals an entry of collected.
     * Example: "PSR2" against {PEAR, PSR2} is true, while "Custom" is false.
     */
    private static boolean standardsMatch(String current, String[] collected) {
        if (current == null || current.isEmpty()) {
            return true;
        }
        for (String standard : collected) {
            if (standard.equals(current)) {
                return true;
            }
        }
        return false;
    }

    public JPanel getOptionsPanel() {
        return myOptionsPanel;
    }

    /**
     * Called at the start of setupUI, before the path field is placed in the layout.
     */
    private void createUIComponents() {
        mySnifferPathField = new SnifferPathField();
    }

    private static class SnifferPathField extends TextFieldWithBrowseButton {
        private SnifferPathField() {
            super();
            // Files can be chosen but folders cannot; the filter below still lists directories so
            // the user can navigate through them.
            FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, false) {
                @Override
                public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
                    // Hides every plain file whose name does not start with "phpcs".
                    return file.isDirectory() || file.getName().startsWith("phpcs");
                }
            };
            addBrowseFolderListener("Phpcs script location", "Choose a valid phpcs batch (shell) script", null, descriptor);

        }
    }

    // todo: should we move this method out of UI class
    private boolean validateConfiguration(final String snifferPath) {
        // Runs the sniffer with --version in a modal task and accepts the path only when the
        // output mentions PHP_CodeSniffer; an accepted path is saved to the configuration, and the
        // return value tells whether it was accepted.
        mySnifferPathField.setEnabled(true);
        // Blocks repeated clicks while the check runs; the button is re-enabled once the modal
        // task returns.
        myValidateButton.setEnabled(false);
        // A one-element array lets the anonymous task hand its result back to this method.
        final String[] result = new String[1];
        // A modal task keeps this method waiting until the sniffer call finishes, and the false
        // argument makes the task non-cancellable.
        ProgressManager.getInstance().run(new Task.Modal(null, "Validating...", false) {
            public void run(@NotNull ProgressIndicator indicator) {
                try {
                    result[0] = PhpCSAnnotatorProxy.runSniffer(snifferPath, "--version");
                } catch (ExecutionException e) {
                    // A failure to launch uses the same result slot, so its message ends up in the
                    // error balloon below.
                    result[0] = e.getMessage();
                }
            }
        });
        myValidateButton.setEnabled(true);
        if (result[0] != null) {
            if (result[0].contains("PHP_CodeSniffer")) {
                showStatus(mySnifferPathField, result[0], MessageType.INFO);
                myConfiguration.setPhpCodeSnifferPath(mySnifferPathField.getText());
                return true;
            } else {
                showStatus(mySnifferPathField, result[0], MessageType.ERROR);
            }
        } else {
            // Reached only when the sniffer call returned null output.
            showStatus(mySnifferPathField, "Can not run PHP Code Sniffer.", MessageType.ERROR);
        }
        return false;
    }

    /**
     * Runs the sniffer with -i in a modal task and parses the single sentence it prints, such as
     * "The installed coding standards are MySource, PEAR, PHPCS and Zend". Returns an empty array
     * when the output lacks that prefix or is null.
     */
    @NotNull
    private static String[] getInstalledStandards(final String snifferPath) {
        final String standardsPrefix = "The installed coding standards are";
        final String[] result = new String[1];
        ProgressManager.getInstance().run(new Task.Modal(null, "Getting installed standards...", false) {
            public void run(@NotNull ProgressIndicator indicator) {
                try {
                    result[0] = PhpCSAnnotatorProxy.runSniffer(snifferPath, "-i");
                } catch (ExecutionException e) {
                    result[0] = e.getMessage();
                }
            }
        });
        if (result[0] != null && result[0].contains(standardsPrefix)) {
            result[0] = result[0].replace(standardsPrefix, "");
            // The TreeSet drops duplicates and sorts the names, so the combo lists standards
            // alphabetically.
            Set<String> standards = new TreeSet<String>();
            // Splits on whitespace with an optional comma before it. Example: " MySource, PEAR,
            // PHPCS and Zend" yields "", "MySource", "PEAR", "PHPCS", "and", "Zend", and the loop
            // drops the empty token and "and".
            String[] resultChunks = result[0].split(",?\\s+");
            for (String resultChunk : resultChunks) {
                String standardStr = resultChunk.trim();
                if (standardStr.isEmpty() || "and".equals(standardStr)) {
                    continue;
                }
                standards.add(resultChunk.trim());
            }
            return ArrayUtil.toStringArray(standards);
        } else {
            return ArrayUtil.EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Shows the message as a balloon below the given component, using the icon and background
     * colour of the message type.
     */
    private static void showStatus(Component component, String message, MessageType messageType) {
        Balloon balloon = JBPopupFactory.getInstance()
                .createHtmlTextBalloonBuilder(message, messageType.getDefaultIcon(), messageType.getPopupBackground(), null)
                .createBalloon();
        Rectangle rect = component.getBounds();
        Point location = new Point(rect.x, rect.y + rect.height);
        RelativePoint point = new RelativePoint(component, location);
        balloon.show(point, Balloon.Position.below);
        // Ties the balloon's lifetime to the default project, so the balloon is disposed together
        // with it.
        Disposer.register(ProjectManager.getInstance().getDefaultProject(), balloon);
    }

    private void setupUI() {
        createUIComponents();
        final JPanel panel1 = new JPanel();
        myOptionsPanel = panel1;
        // Five rows by two columns: the path label, the path row, the standard row, the checkbox,
        // and a growing spacer that keeps everything at the top.
        panel1.setLayout(new GridLayoutManager(5, 2, new Insets(0, 5, 0, 0), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        label1.setText("PHP Code Sniffer path:");
        panel1.add(label1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("Coding standard:");
        panel2.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JComboBox comboBox1 = new JComboBox();
        myStandardCombo = comboBox1;
        comboBox1.setEnabled(true);
        panel2.add(comboBox1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, -1), null, null));
        final JButton button1 = new JButton();
        myRefreshButton = button1;
        // Placeholder text only; the constructor replaces it with the refresh icon and clears the
        // text.
        button1.setText("...");
        // A fixed 24x24 size fits the icon-only button.
        panel2.add(button1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(24, 24), new Dimension(24, 24)));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel3, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        // A preferred width of 200 keeps the path field wide enough to read.
        panel3.add(mySnifferPathField, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(200, -1), null));
        final JButton button2 = new JButton();
        myValidateButton = button2;
        button2.setText("Validate");
        panel3.add(button2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer3 = new Spacer();
        panel3.add(spacer3, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JCheckBox checkBox1 = new JCheckBox();
        myIgnoreWarningsBox = checkBox1;
        checkBox1.setText("Ignore warnings");
        panel1.add(checkBox1, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getOptionsPanel.
        return myOptionsPanel;
    }

}
