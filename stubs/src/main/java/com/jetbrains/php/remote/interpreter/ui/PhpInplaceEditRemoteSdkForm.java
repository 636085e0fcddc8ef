// Stand-in for the host's PhpInplaceEditRemoteSdkForm: the shared remote interpreter form; keeps the data it was given.
package com.jetbrains.php.remote.interpreter.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import javax.swing.JPanel;

public class PhpInplaceEditRemoteSdkForm extends JPanel {
  private PhpRemoteSdkAdditionalData myData;

  public PhpInplaceEditRemoteSdkForm(Project project, PhpRemoteInterpreterComponent component) {
  }

  public void init(PhpRemoteSdkAdditionalData data) {
    myData = data;
  }

  public PhpRemoteSdkAdditionalData createSdkData() throws RemoteSdkException {
    return myData != null ? myData : new PhpRemoteSdkAdditionalData();
  }

  public ValidationInfo validateRemoteInterpreter() {
    return null;
  }

  public boolean isConnectionTypeSupported(CredentialsType type) {
    return true;
  }

  public void disposeUI() {
  }
}
