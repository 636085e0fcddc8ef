/*
 * Builds the settings form for a PHP interpreter that runs through Docker Compose by pairing the
 * generic remote-interpreter form with a lifecycle panel that picks the start command. The
 * constructor seeds the lifecycle from the saved type data, and createSdkData merges both parts
 * back into one data object. Validation, connection-type checks, enabling and disposal go only to
 * the interpreter form.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteSdkException;
import com.intellij.ui.IdeBorderFactory;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkTypeData;
import com.jetbrains.php.remote.interpreter.ui.PhpInplaceEditRemoteSdkForm;
import com.jetbrains.php.remote.interpreter.ui.PhpInplaceInterpreterForm;
import com.jetbrains.php.remote.interpreter.ui.PhpRemoteInterpreterComponent;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class PhpDockerComposeInterpreterForm implements PhpInplaceInterpreterForm {

  private final PhpDockerComposeLifecycle myLifecycle;
  private final PhpInplaceEditRemoteSdkForm myInterpreterForm;


  public PhpDockerComposeInterpreterForm(@NotNull final Project project,
                                         @NotNull final PhpRemoteSdkAdditionalData data,
                                         @NotNull final PhpRemoteInterpreterComponent interpreterComponent) {
    myInterpreterForm = new PhpInplaceEditRemoteSdkForm(project, interpreterComponent);
    final PhpRemoteSdkTypeData typeData = data.getTypeData();
    // Falls back to RUN when the saved type data is null or belongs to another interpreter type,
    // since instanceof is false in both cases.
    PhpDockerComposeStartCommand startCommand =
      typeData instanceof PhpDockerComposeTypeData ? ((PhpDockerComposeTypeData)typeData).getCommand() : PhpDockerComposeStartCommand.RUN;
    myLifecycle = new PhpDockerComposeLifecycle(startCommand);
  }

  @Override
  public void init(PhpRemoteSdkAdditionalData data) {
    myInterpreterForm.init(data);
    // The lifecycle panel gets its titled border here, so it has that border only once init has
    // been called.
    myLifecycle.getMainPanel().setBorder(
      IdeBorderFactory.createTitledBorder(PhpBundle.message("docker.compose.border.title.lifecycle")));
  }

  @Override
  public List<JComponent> getAllComponents() {
    // The order fixes the sequence callers receive, with the interpreter fields listed before the
    // lifecycle panel.
    return List.of(myInterpreterForm, myLifecycle.getMainPanel());
  }

  @Override
  public PhpRemoteSdkAdditionalData createSdkData() throws RemoteSdkException {
    final PhpRemoteSdkAdditionalData additionalData = myInterpreterForm.createSdkData();
    // Replaces whatever type data the interpreter form produced, so the chosen start command is
    // what the returned data carries. If createSdkData throws, the lifecycle choice is never
    // applied.
    additionalData.setTypeData(new PhpDockerComposeTypeData(myLifecycle.getStartCommand()));
    return additionalData;
  }

  @Override
  public ValidationInfo validateRemoteInterpreter() {
    // Only the interpreter form is checked, and the start command choice has no validation rule
    // here.
    return myInterpreterForm.validateRemoteInterpreter();
  }

  @Override
  public boolean isConnectionTypeSupported(CredentialsType type) {
    return myInterpreterForm.isConnectionTypeSupported(type);
  }

  @Override
  public void setEnabled(boolean enabled) {
    myInterpreterForm.setEnabled(enabled);
  }

  @Override
  public void disposeUI() {
    myInterpreterForm.disposeUI();
  }
}
