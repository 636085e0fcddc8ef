/*
 * Registers the Drush command-line tool when the project's Composer setup contains it.
 * updateSettings locates the executable through findDrush and stops if none is found or a Drush
 * entry is already registered. Otherwise a pooled thread runs Drush to read its commands, adds a
 * new configuration entry to the framework data on the write thread, and shows a notification.
 */
package com.jetbrains.php.drupal.clt;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.util.ProgressIndicatorBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.composer.ComposerConfigUtils;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.composer.configData.PackageComposerConfigClient;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.FrameworkDataService;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.ui.CommandLineOpenSettingsProvider;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrushCommandLineComposerConfig extends PackageComposerConfigClient {

    @NonNls private static final String PACKAGE = "drush/drush";
    /**
     * Executable name looked up in vendor/bin: drush.bat on Windows, plain drush elsewhere.
     */
    public static final String DRUSH = "drush" + (SystemInfo.isWindows ? ".bat" : "");

    private DrushCommandLineComposerConfig() {
        // Passes the Composer package name drush/drush as both superclass arguments.
        super(PACKAGE, PACKAGE);
    }

    public void updateSettings(@NotNull final Project project,
                               @Nullable final PhpInterpreter interpreter,
                               @Nullable final VirtualFile psrLoader) {
        VirtualFile drush = findDrush(project);
        if (drush == null) {
            return;
        }

        final FrameworkDataService instance = FrameworkDataService.getInstance(project);
        // Skips the update when any registered command already belongs to the Drush framework id,
        // so repeated calls add no duplicate entry.
        if (ContainerUtil.exists(instance.getCommands(), command ->
                        command.getFrameworkDescription().getFrameworkId().equals(DrushDescriptionProvider.DRUSH_FRAMEWORK_ID))) {
            return;
        }

        FrameworkDescription frameworkDescription = DrushUtils.getDrushFrameworkDescription(drush.getPath());

        ApplicationManager.getApplication().executeOnPooledThread(() -> {
            // If Drush fails to run or its output cannot be parsed, the catch leaves the framework
            // data unchanged and no notification is shown.
            try {
                List<FrameworkCommand> commands = new DrushDescriptionProvider().getFrameworkCommands(drush.getPath(), project, new ProgressIndicatorBase());
                List<FrameworkDataService.FrameworkFileData> data = instance.cloneData();
                // The new entry pairs the description with the listed commands and stores the
                // Drush path; it is appended to the list returned by cloneData.
                data.add(new FrameworkDataService.FrameworkFileData(new FrameworkConfigurationDescription(frameworkDescription, commands), null, drush.getPath(), true));
                // loadChanged is queued for the write thread instead of running here on the pooled
                // thread; the notification is sent right after queuing.
                ApplicationManager.getApplication().invokeLaterOnWriteThread(() -> instance.loadChanged(data));
                notify(project, DrupalBundle.message("drush.command.line.tool.updated"), new CommandLineOpenSettingsProvider());
            } catch (FrameworkDescriptionProvider.FrameworkExecutionException | FrameworkDescriptionProvider.FrameworkParseException ignore) {
            }
        });
    }

    /**
     * Returns null as soon as any step is missing: Composer config file, vendor and bin settings,
     * vendor directory, bin child or executable. With vendor dir vendor on Linux the result is
     * vendor/bin/drush.
     */
    @Nullable
    private static VirtualFile findDrush(@NotNull Project project) {
        final ComposerDataService composerDataService = ComposerDataService.getInstance(project);
        final VirtualFile configFile = composerDataService.getConfigFile();
        if (configFile == null) {
            return null;
        }
        Pair<String, String> vendorAndBinDirs = ComposerConfigUtils.getVendorAndBinDirs(configFile);
        if (vendorAndBinDirs == null) {
            return null;
        }
        VirtualFile vendorDir = ComposerUtils.findVendorDir(configFile, vendorAndBinDirs.getFirst());
        if (vendorDir == null) {
            return null;
        }
        // The bin folder is found by its literal name inside the vendor directory; the second
        // element of vendorAndBinDirs is not read.
        VirtualFile bin = vendorDir.findChild("bin");
        if (bin == null) {
            return null;
        }

        return bin.findChild(DRUSH);
    }
}
