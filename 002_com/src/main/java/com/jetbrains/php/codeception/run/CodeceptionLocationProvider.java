/*
 * Resolves test-location links from Codeception output to PSI elements. getLocationInfo splits a
 * link on "::" into a path and an optional method name, and maps the path to a local file through
 * the path mapper. findElement then returns either the file itself or, when a method name is
 * present, a location found by the inherited getLocation across the file's PHP classes.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.phpunit.LocationInfo;
import com.jetbrains.php.phpunit.PhpUnitQualifiedNameLocationProvider;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeceptionLocationProvider extends PhpUnitQualifiedNameLocationProvider {
  public CodeceptionLocationProvider(@NotNull PhpPathMapper pathMapper) {
    super(pathMapper);
  }

  @Override
  protected @Nullable LocationElementStore findElement(@Nullable LocationInfo locationInfo, Project project) {
    if (locationInfo == null || locationInfo.getFile() == null) {
      return null;
    }

    final PsiFile file = PsiManager.getInstance(project).findFile(locationInfo.getFile());
    // Without a method name the link points at the whole file, so no class search is needed.
    if (StringUtil.isEmpty(locationInfo.getMethodName())) {
      return new LocationElementStore(file, null);
    }

    if (file instanceof PhpFile) {
      // The link carries no class name, so every class in the file is tried by fully qualified
      // name. findAny takes whichever class yields a location, so two classes sharing a method
      // name are ambiguous.
      return PhpPsiUtil.findAllClasses((PhpFile)file).stream()
        .map(clazz -> {
          return getLocation(project, locationInfo.getFile(), clazz.getFQN(), locationInfo.getMethodName(), null);
        })
        .filter(o -> o != null)
        .findAny()
        .orElse(null);
    }

    return null;
  }

  @Override
  protected @Nullable LocationInfo getLocationInfo(@NotNull String link) {
    String[] location = link.split("::");
    int tokensNumber = location.length;

    // One to three tokens are accepted. For example, "tests/FooTest.php::testBar" gives two
    // tokens: the path and the method name. A third token is ignored, and four or more return
    // null.
    if (tokensNumber > 0 && tokensNumber <= 3) {
      final String filePath = location[0];

      if (filePath == null) {
        return null;
      }

      VirtualFile file = myPathMapper.getLocalFile(filePath);
      if (file == null) {
        return null;
      }

      final String methodName = tokensNumber > 1 ? location[1] : null;
      // The class slot stays null; findElement recovers the class by scanning the file.
      return new LocationInfo(null, methodName, file);
    }
    return null;
  }
}
