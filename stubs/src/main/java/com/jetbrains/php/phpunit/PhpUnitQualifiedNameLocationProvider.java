// Stand-in for the host's PhpUnitQualifiedNameLocationProvider: finds tests by their location string; nothing is indexed, so no class or method is found.
package com.jetbrains.php.phpunit;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.testIntegration.TestLocationProvider;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpUnitQualifiedNameLocationProvider implements TestLocationProvider {
  protected final PhpPathMapper myPathMapper;

  public PhpUnitQualifiedNameLocationProvider(@NotNull PhpPathMapper pathMapper) {
    myPathMapper = pathMapper;
  }

  public static @NotNull TestLocationProvider create(@NotNull PhpPathMapper pathMapper) {
    return new PhpUnitQualifiedNameLocationProvider(pathMapper);
  }

  /** The provider of the named PHP server's mappings; without that server, paths are taken as they are. */
  public static @NotNull TestLocationProvider create(@NotNull Project project, @NotNull String serverName) {
    com.jetbrains.php.config.servers.PhpServer server = com.jetbrains.php.config.PhpProjectConfigurationFacade.getInstance(project).findServer(serverName);
    return new PhpUnitQualifiedNameLocationProvider(server != null ? PhpPathMapper.create(server) : PhpPathMapper.create());
  }

  protected @Nullable LocationInfo getLocationInfo(@NotNull String link) {
    return null;
  }

  protected @Nullable LocationElementStore findElement(@Nullable LocationInfo locationInfo, Project project) {
    return null;
  }

  protected @Nullable LocationElementStore getLocation(@NotNull Project project, @NotNull VirtualFile file, @Nullable String classFqn,
                                                       @Nullable String methodName, @Nullable String dataSet) {
    return null;
  }

  public static class LocationElementStore {
    public final @Nullable PsiElement element;
    public final @Nullable PsiElement parent;

    public LocationElementStore(@Nullable PsiElement element, @Nullable PsiElement parent) {
      this.element = element;
      this.parent = parent;
    }
  }
}
