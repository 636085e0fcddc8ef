// Stand-in for the host's PhpSdkForm: edits a PHP version and include path.
package com.jetbrains.php.config.sdk;

import com.jetbrains.php.config.PhpSdkConfig;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

public class PhpSdkForm {
  private final JPanel myPanel = new JPanel(new BorderLayout());
  private final JTextField myVersionField = new JTextField();
  private final JLabel myErrorLabel = new JLabel();
  private List<String> myIncludePath = new ArrayList<>();

  public PhpSdkForm(Object project, Object parentDisposable, boolean showInterpreter) {
    myPanel.add(myVersionField, BorderLayout.NORTH);
    myPanel.add(myErrorLabel, BorderLayout.SOUTH);
  }

  public void reset(PhpSdkConfig sdk, List<String> includePath) {
    myVersionField.setText(sdk == null || sdk.version == null ? "" : sdk.version);
    myIncludePath = includePath == null ? new ArrayList<>() : new ArrayList<>(includePath);
    myErrorLabel.setText("");
  }

  public void applyTo(PhpSdkConfig sdk, List<String> includePath) {
    sdk.version = myVersionField.getText();
    sdk.setIncludePaths(myIncludePath);
    includePath.addAll(myIncludePath);
  }

  public void showError(String message) {
    myErrorLabel.setText(message);
  }

  public JComponent getPreferredFocusedComponent() {
    return myVersionField;
  }

  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
