package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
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
}
