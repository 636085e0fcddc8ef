/*
 * Dialog for choosing a PHP CS Fixer custom config, accepting either one of the four listed config
 * files or a folder that contains one. containsRulesetXml matches a file by the suffix of its path
 * and a directory by the exact names of its direct children. validatePath rejects empty paths. For
 * local setups it also checks that the path exists and that it is a suitable file or folder, while
 * remote setups get only the emptiness check.
 */
package com.jetbrains.php.tools.quality.phpCSFixer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.tools.quality.CustomRulesSetupDialog;

import java.awt.Component;
import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpCSFixerCustomRulesSetupDialog extends CustomRulesSetupDialog {
  /**
   * File names compared as path suffixes for files and as exact child names for directories.
   */
  public static final List<String> PHP_CS_CONFIG = List.of(".php_cs", ".php-cs-fixer.php", ".php_cs.dist", ".php-cs-fixer.dist.php");

  protected PhpCSFixerCustomRulesSetupDialog(@Nullable Project project,
                                             @Nullable PhpInterpreter interpreter,
                                             @NotNull Component parent,
                                             @NotNull String rulesetPath) {
    super(project, interpreter, parent, rulesetPath, true);
  }

  @Override
  protected boolean containsRulesetXml(@Nullable VirtualFile file) {
    if (file == null) {
      return false;
    }
    if (!file.isDirectory()) {
      return isCodingStandardFile(file.getPath());
    }
    // Only direct children are searched, and a name must match exactly; nested folders are not
    // scanned.
    return ContainerUtil.exists(file.getChildren(), folderChild -> PHP_CS_CONFIG.contains(folderChild.getName()));
  }

  @Nullable
  @Override
  protected ValidationInfo validatePath(String path) {
    if (path == null || path.isEmpty()) {
      return new ValidationInfo(PhpBundle.message("quality.tool.path.must.not.be.empty"), myTopPanel);
    }

    // Disk checks run only for local setups, because a remote path cannot be resolved through
    // java.io.File.
    if (!myIsRemote) {
      File physicalFile = new File(path);
      if (!physicalFile.exists()) {
        return new ValidationInfo(PhpBundle.message("quality.tool.file.not.found"), myTopPanel);
      }
      if (physicalFile.isDirectory()) {
        // If the virtual file system cannot find the folder, the lookup yields null and
        // containsRulesetXml returns false, so the folder is reported as missing a config.
        if (!containsRulesetXml(VfsUtil.findFileByIoFile(physicalFile, true))) {
          return new ValidationInfo(
            PhpBundle.message("quality.tool.php_cs.dir.does.not.contain.custom", StringUtil.join(PHP_CS_CONFIG, ", ")));
        }
      }
      else if (!isCodingStandardFile(path)) {
        return new ValidationInfo(PhpBundle.message("quality.tool.php_cs.custom.rules.validation.not.php_cs"));
      }
    }
    return null;
  }

  public static boolean isCodingStandardFile(@NotNull String path) {
    // This is a plain suffix test with no separator check, so both "/proj/.php_cs" and
    // "/proj/my.php_cs" are accepted.
    return PHP_CS_CONFIG.stream().anyMatch(extension -> StringUtil.endsWith(path, extension));
  }
}
