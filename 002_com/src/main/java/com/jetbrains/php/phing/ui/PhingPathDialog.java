/*
 * Shows a dialog that wraps a PhingPathComponent as its centre panel. Pressing OK writes the
 * component's state through writeToStateService and then closes the dialog.
 */
package com.jetbrains.php.phing.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.php.phing.PhingBundle;

import javax.swing.JComponent;

public class PhingPathDialog extends DialogWrapper {
    private final PhingPathComponent myPathComponent;

    public PhingPathDialog(Project project) {
        super(project);
        // The component must exist before init(), because DialogWrapper.init() calls
        // createCenterPanel(), which reads this field.
        myPathComponent = new PhingPathComponent(project);

        setTitle(PhingBundle.message("phing.path.title"));
        init();
        pack();
    }

    @Override
    protected JComponent createCenterPanel() {
        return myPathComponent.getComponent();
    }

    @Override
    protected void doOKAction() {
        // State is written only on OK and before the dialog closes, so cancelling leaves the
        // stored state untouched.
        myPathComponent.writeToStateService();
        super.doOKAction();
    }

    @Override
    public JComponent getPreferredFocusedComponent() {
        return myPathComponent.getPreferredFocusedComponent();
    }

    @Override
    protected String getDimensionServiceKey() {
        // Constant key under which DialogWrapper remembers this dialog's size and position between
        // openings.
        return "PhingPathDialogDimensionServiceKey";
    }
}
