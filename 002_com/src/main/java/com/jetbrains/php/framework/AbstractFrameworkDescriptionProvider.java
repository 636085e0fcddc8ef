package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;

import java.util.List;

public abstract class AbstractFrameworkDescriptionProvider<UserData> implements FrameworkDescriptionProvider<UserData> {
    public FrameworkConfigurationDescription getFrameworkData(UserData data, Project project) throws ExecutionException, FrameworkParseException {
      List<FrameworkCommand> commandList = getFrameworkCommands(data, project);
      final FrameworkDescription frameworkDescription;
      // The description is taken from the first command when there is one, so all commands are
      // expected to share it. With no commands the provider supplies it directly.
      if (!commandList.isEmpty()) {
        frameworkDescription = commandList.get(0).getFrameworkDescription();
      } else {
        frameworkDescription = getFrameworkDescription(data, project);
      }
      return new FrameworkConfigurationDescription(frameworkDescription, commandList);
    }

    // The newer providers describe a tool from its user data alone and list its commands under a
    // progress indicator; the older ones take the project. A provider overrides one form of each,
    // and the other form calls it.
    public FrameworkDescription getFrameworkDescription(UserData data, Project project) throws ExecutionException {
      return getFrameworkDescription(data);
    }

    public FrameworkDescription getFrameworkDescription(UserData data) throws ExecutionException {
      return getFrameworkDescription(data, null);
    }

    public List<FrameworkCommand> getFrameworkCommands(UserData data, Project project) throws ExecutionException, FrameworkParseException {
      return getFrameworkCommands(data, project, new EmptyProgressIndicator());
    }

    public List<FrameworkCommand> getFrameworkCommands(UserData data, Project project, ProgressIndicator pi)
      throws ExecutionException, FrameworkParseException {
      return getFrameworkCommands(data, project);
    }
}
