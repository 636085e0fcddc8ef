/*
 * Acts as the framework description provider for Symfony, with the user data being the executable
 * path typed into SymfonyPathDialog. Building the description and parsing the commands are
 * delegated to SymfonyUtils with that path and the project.
 */
package com.jetbrains.php.framework.symfony;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;

import java.util.List;

public class SymfonyDescriptionProvider extends AbstractFrameworkDescriptionProvider<String> {
  /**
   * Read from the bundle once, when the class is initialised.
   */
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.symfony.name.symfony");

  public FrameworkDescription getFrameworkDescription(String data, Project project) throws ExecutionException {
    return SymfonyUtils.getSymfonyFrameworkDescription(data, project);
  }

  public List<FrameworkCommand> getFrameworkCommands(String data, Project project)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    return SymfonyUtils.getFrameworkCommands(data, project);
  }

  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  /**
   * Cancelling the dialog throws RunCanceledByUserException instead of returning. On OK, the path
   * is resolved again by getPath from the field's current text.
   */
  public String getFrameworkUserData(Project project) throws RunCanceledByUserException {
    SymfonyPathDialog dialog = new SymfonyPathDialog(project);
    dialog.show();
    if (!dialog.isOK()) {
      throw new RunCanceledByUserException();
    }
    return dialog.getPath();
  }
}
