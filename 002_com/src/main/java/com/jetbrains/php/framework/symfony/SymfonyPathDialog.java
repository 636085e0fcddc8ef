/*
 * Asks for the location of the Symfony executable through a text field with a browse button. On
 * every edit, the text is resolved through FileUtil.findFileInProvidedPath using the names
 * "console" and "symfony", and the result sets the error label and the OK button. The file chooser
 * opens at a guessed location under the project base directory while the field is empty.
 */
package com.jetbrains.php.framework.symfony;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.FrameworkBundle;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

class SymfonyPathDialog extends DialogWrapper {
    @NonNls
    private static final String SUPPOSED_RELATIVE_PATH = "lib/vendor/symfony/data/bin/symfony";
    @NonNls
    private static final String SYMFONY_EXECUTABLE_NAME = "symfony";
    @NonNls
    private static final String SYMFONY_2_EXECUTABLE_NAME = "console";

    private JLabel myLabel;
    private TextFieldWithBrowseButton myPathField;
    private JPanel myMainPanel;
    private JLabel myErrorLabel;

    SymfonyPathDialog(final Project project) {
        super(project, false);
        // Builds the components first, because the label, path field and error label are all used
        // right after.
        $$$setupUI$$$();

        setTitle(FrameworkBundle.message("framework.symfony.name.symfony"));
        myLabel.setText(FrameworkBundle.message("framework.symfony.path.dialog.path.to.symfony"));

        myErrorLabel.setIcon(UIUtil.getBalloonWarningIcon());
        // The field starts empty, so the dialog opens showing the "not provided" message with OK
        // disabled.
        notifyNoPathProvided();

        final FileChooserDescriptor singleFileDescriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
        myPathField.addBrowseFolderListener(null,
                new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(
                        FrameworkBundle.message("framework.symfony.path.dialog.path.to.symfony"),
                        FrameworkBundle.message("framework.symfony.path.dialog.specify.symfony.executable"),
                        myPathField, null, singleFileDescriptor,
                        TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT) {
                    @Override
                    protected VirtualFile getInitialFile() {
                        final String text = myPathField.getText();
                        if (StringUtil.isEmpty(text)) {
                            final VirtualFile file = project.getBaseDir();
                            if (file != null) {
                                final VirtualFile supposedFile = file.findFileByRelativePath(SUPPOSED_RELATIVE_PATH);
                                if (supposedFile != null) {
                                    return supposedFile;
                                }
                                return file;
                            }
                        }
                        return super.getInitialFile();
                    }
                });

        myPathField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
            @Override
            protected void textChanged(final DocumentEvent e) {
                final String path = getPath();
                if (path == null) {
                    myErrorLabel.setText(FrameworkBundle
                            .message("framework.symfony.path.dialog.symfony.not.found",
                                    myPathField.getText()));
                    myErrorLabel.setVisible(true);
                    setOKActionEnabled(false);
                } else if ("".equals(path)) {
                    notifyNoPathProvided();
                } else {
                    myErrorLabel.setVisible(false);
                    setOKActionEnabled(true);
                }
            }
        });

        // Set before init() so that the dialog is modal when it is shown.
        setModal(true);
        init();
        pack();
    }

    @Nullable
    String getPath() {
        // Can return null, and the listener above treats that as the executable not being found.
        return FileUtil.findFileInProvidedPath(myPathField.getText(), new String[]{SYMFONY_2_EXECUTABLE_NAME, SYMFONY_EXECUTABLE_NAME});
    }

    private void notifyNoPathProvided() {
        myErrorLabel.setText(FrameworkBundle.message("framework.path.dialog.path.not.provided"));
        myErrorLabel.setVisible(true);
        setOKActionEnabled(false);
    }

    @Override
    protected JComponent createCenterPanel() {
        return myMainPanel;
    }

    @Override
    public JComponent getPreferredFocusedComponent() {
        return myPathField.getTextField();
    }

    @Override
    protected String getDimensionServiceKey() {
        // A fixed key under which DialogWrapper remembers this dialog's size and position.
        return "SymfonyPathDialog";
    }

    /**
     * Builds the dialog's components and layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        myMainPanel = panel1;
        // Three rows by two columns: the label and path field in row 0, the error label across
        // both columns in row 1, and a spacer in row 2 that takes up extra height.
        panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final TextFieldWithBrowseButton pathField = new TextFieldWithBrowseButton();
        myPathField = pathField;
        panel1.add(pathField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED,
                new Dimension(300, -1), null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                null, null, null));
        final JLabel label1 = new JLabel();
        myLabel = label1;
        // Left blank here; the constructor fills it in from the bundle.
        label1.setText("");
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        myErrorLabel = label2;
        label2.setText("");
        panel1.add(label2, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED,
                null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return myMainPanel;
    }
}
