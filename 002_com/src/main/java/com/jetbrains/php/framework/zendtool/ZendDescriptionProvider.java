/*
 * Connects the Zend tool to the framework-provider mechanism, using the path to the zf executable
 * as the per-framework user data. getFrameworkUserData gets that path from a modal dialog. The
 * same path is then handed to ZendUtils to build the framework description and its command list.
 * Cancelling the dialog throws RunCanceledByUserException rather than returning null.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Reference to ZF.
 * Specify {@link #getFrameworkDescription(String,com.intellij.openapi.project.Project)} method to get essential framework data.
 */
public class ZendDescriptionProvider extends AbstractFrameworkDescriptionProvider<String> {
  /**
   * Display name read from the message bundle; the path dialog uses the same key for its title.
   */
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.zend.name.zend.tool.framework");

  @Override
  public FrameworkDescription getFrameworkDescription(String path, Project project) throws ExecutionException {
    return ZendUtils.getFrameworkDescription(path, project);
  }

  @Override
  public List<FrameworkCommand> getFrameworkCommands(String path, Project project) throws ExecutionException,
                                                                                          FrameworkDescriptionProvider.FrameworkParseException {
    return ZendUtils.getFrameworkCommands(path, project);
  }

  @Override
  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  @Nullable
  @Override
  public String getFrameworkUserData(Project project)  throws RunCanceledByUserException {
    // The dialog is modal, so show returns only after the user closes it.
    ZendPathDialog dialog = new ZendPathDialog(project);
    dialog.show();
    if (!dialog.isOK())  {
      throw new RunCanceledByUserException();
    }
    // Re-resolves the field text at this moment; the dialog enables OK only when that resolution
    // gave a non-empty path.
    return dialog.getPath();
  }
}
