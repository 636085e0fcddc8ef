// Stand-in for the host's PhpInplaceInterpreterForm: the form of one kind of remote interpreter.
package com.jetbrains.php.remote.interpreter.ui;

import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import javax.swing.JComponent;
import java.util.List;

public interface PhpInplaceInterpreterForm {
  void init(PhpRemoteSdkAdditionalData data);

  List<JComponent> getAllComponents();

  PhpRemoteSdkAdditionalData createSdkData() throws RemoteSdkException;

  ValidationInfo validateRemoteInterpreter();

  boolean isConnectionTypeSupported(CredentialsType type);

  void setEnabled(boolean enabled);

  void disposeUI();
}
