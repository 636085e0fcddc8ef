// Stand-in for the host's PackageComposerConfigClient: settings updated once a Composer package is installed.
package com.jetbrains.php.composer.configData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.ComposerConfigUtils;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.composer.actions.log.ComposerLogMessageBuilder;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Consumer;

public abstract class PackageComposerConfigClient implements ComposerConfigClient {
  private final String myPackageName;
  private final String myRelativePath;

  /** [relativePath]: the package's file this client looks for, relative to the vendor directory. */
  protected PackageComposerConfigClient(@NotNull String packageName, @NotNull String relativePath) {
    myPackageName = packageName;
    myRelativePath = relativePath;
  }

  /** The main composer.json only. */
  @Override
  public boolean isAccept(@NotNull Project project, @NotNull VirtualFile config) {
    return config.equals(ComposerConfigManager.getInstance(project).getMainConfig());
  }

  @Override
  public void consume(@Nullable String version, @NotNull Project project, @NotNull VirtualFile config) {
    if (!StringUtil.isEmpty(version)) updateSettings(project, null, config);
  }

  @Override
  public @Nullable ComposerLogMessageBuilder.Settings getSettings() {
    return null;
  }

  public abstract void updateSettings(@NotNull Project project, @Nullable PhpInterpreter interpreter, @Nullable VirtualFile psrLoader);

  /** Whether composer.json requires the package, for use or for development. */
  public boolean hasPackage(@NotNull Project project, @Nullable JsonElement composerJson, @NotNull VirtualFile composerFile) {
    if (composerJson == null || !composerJson.isJsonObject()) return false;
    for (String section : new String[]{"require", "require-dev"}) {
      JsonElement required = composerJson.getAsJsonObject().get(section);
      if (required instanceof JsonObject && ((JsonObject)required).has(myPackageName)) return true;
    }
    return false;
  }

  public @NotNull String getExecutablePath(@NotNull String vendorPath) {
    return vendorPath + "/" + myRelativePath;
  }

  /** The package's file in the vendor directory of [composerConfig], null when there is no vendor directory. */
  protected @Nullable String findFromComposerVendor(@NotNull Project project, @Nullable VirtualFile composerConfig) {
    Pair<String, String> dirs = composerConfig == null ? null : ComposerConfigUtils.getVendorAndBinDirs(composerConfig);
    VirtualFile vendorDir = dirs == null ? null : ComposerUtils.findVendorDir(composerConfig, dirs.getFirst());
    return vendorDir == null ? null : getExecutablePath(vendorDir.getPath());
  }

  /** Tells of the updated settings, with an action opening them. */
  protected void notify(@NotNull Project project, @NotNull String message, @NotNull Consumer<? super Project> settings) {
    Notification notification = new Notification("Composer", myPackageName, message, NotificationType.INFORMATION);
    notification.addAction(NotificationAction.createSimpleExpiring("Settings", () -> settings.accept(project)));
    notification.notify(project);
  }

  /** Tells of the updated settings of [name]; the host's composer log links them, the stand-in has no log. */
  protected void notify(@NotNull Project project, @NotNull String name, @NotNull ComposerLogMessageBuilder.Settings settings) {
    new Notification("Composer", myPackageName, name, NotificationType.INFORMATION).notify(project);
  }
}
