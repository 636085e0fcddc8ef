/*
 * Lets the framework command-line support handle Drush, using the path to the Drush executable as
 * the user-data string. Descriptions and command lists are delegated to DrushUtils, the path comes
 * from a dialog, and parseUserData recovers it from a stored invoke text.
 */
package com.jetbrains.php.drupal.clt;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrushDescriptionProvider extends AbstractFrameworkDescriptionProvider<String> {

    @NonNls public static final String FRAMEWORK_NAME = "Drush";

    @Override
    public FrameworkDescription getFrameworkDescription(String drush) {
        return DrushUtils.getDrushFrameworkDescription(drush);
    }

    @Override
    public List<FrameworkCommand> getFrameworkCommands(String drush, @Nullable Project project, @NotNull ProgressIndicator pi) throws FrameworkDescriptionProvider.FrameworkExecutionException,
            FrameworkDescriptionProvider.FrameworkParseException {
        // ExecutionException from DrushUtils is rethrown wrapped in FrameworkExecutionException,
        // the checked type this method declares.
        try {
            return DrushUtils.getFrameworkCommands(drush, project, pi);
        } catch (ExecutionException e) {
            throw new FrameworkDescriptionProvider.FrameworkExecutionException(e);
        }
    }

    @NotNull
    @Override
    public String getFrameworkName() {
        return FRAMEWORK_NAME;
    }

    @Override
    public String getFrameworkUserData(@Nullable Project project) throws RunCanceledByUserException {
        DrushPathDialog drushPathDialog = DrushPathDialog.getInstance(project);
        if (!drushPathDialog.showAndGet()) {
            throw new RunCanceledByUserException();
        }
        return drushPathDialog.getPath();
    }

    /**
     * Package-visible so DrushCommandLineComposerConfig can detect an already registered Drush
     * entry.
     */
    @NonNls
    static final String DRUSH_FRAMEWORK_ID = "ws.drush";

    @Override
    public String getFrameworkId() { return DRUSH_FRAMEWORK_ID; }

    @Override
    public String parseUserData(FrameworkConfigurationDescription framework) {
        String invokeText = framework.getInvokeText();
        if (invokeText == null) {
            return "";
        }

        List<String> elements = StringUtil.splitHonorQuotes(invokeText, ' ');
        if (elements.isEmpty()) {
            return "";
        }

        return StringUtil.unquoteString(elements.get(0));
    }
}
