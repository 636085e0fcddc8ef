/*
 * Provides the framework description provider for user-defined frameworks. getFrameworkUserData
 * shows CustomFrameworkDialog and returns its entered data, or throws if the user cancels.
 * getFrameworkDescription turns that data into a FrameworkDescription, and the provider reports no
 * commands. CustomFrameworkData is the immutable carrier passed between these steps.
 */
package com.jetbrains.php.framework.custom;

import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CustomUtils {

  public static final FrameworkDescriptionProvider<CustomFrameworkData> DESCRIPTION_PROVIDER =
    new AbstractFrameworkDescriptionProvider<CustomFrameworkData>() {

      public FrameworkDescription getFrameworkDescription(CustomFrameworkData data, Project project) {
        // The constructor takes the tool path before the alias, the reverse of
        // CustomFrameworkData's constructor order, so the arguments must not be reordered to match
        // it.
        return new FrameworkDescription(data.name, data.invokeText, data.alias, data.help, true);
      }

      public List<FrameworkCommand> getFrameworkCommands(CustomFrameworkData data, Project project) {
        // Custom frameworks always report an empty command list.
        return Collections.emptyList();
      }

      public String getFrameworkName() {
        return FrameworkBundle.message("framework.custom.framework.name");
      }

      @Nullable
      public CustomFrameworkData getFrameworkUserData(Project project) throws RunCanceledByUserException {
        CustomFrameworkDialog dialog = new CustomFrameworkDialog(project);
        dialog.show();
        // A cancelled dialog becomes RunCanceledByUserException, so this method does not return
        // null on cancel.
        if (!dialog.isOK()) {
          throw new RunCanceledByUserException();
        }
        return dialog.getData();
      }
    };

  /**
   * Only the static provider and the nested class are used, so no instances are created.
   */
  private CustomUtils() {

  }

  /**
   * The fields are private, but the provider above can read them directly because it is declared
   * in the enclosing class.
   */
  public static class CustomFrameworkData {
    private final String name;
    private final String alias;
    private final String invokeText;
    private final String help;

    public CustomFrameworkData(String name, String alias, String invokeText, String help) {
      this.name = name;
      this.alias = alias;
      this.invokeText = invokeText;
      this.help = help;
    }
  }
}
