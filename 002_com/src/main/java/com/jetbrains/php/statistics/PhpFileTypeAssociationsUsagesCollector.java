/*
 * Reports, as usage statistics, each file-name pattern associated with the PHP file type, leaving
 * out plain extension patterns that the PHP file type already lists as its own extensions.
 * getUsages builds the set of built-in extensions and filters the file type manager's PHP
 * associations against it. It then maps each remaining pattern to a usage keyed by its presentable
 * text. getGroupId names the statistics group those usages belong to.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.UsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.PhpFileType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpFileTypeAssociationsUsagesCollector extends UsagesCollector {
  @NotNull private static final GroupDescriptor GROUP_ID = GroupDescriptor.create("php-file-type-associations");

  /**
   * Every usage gets a count of one, so the statistic records which extra associations exist, not
   * how often they match.
   */
  @NotNull private static final Function<FileNameMatcher, UsageDescriptor> MAPPER = new Function<FileNameMatcher, UsageDescriptor>() {
    @Override
    public UsageDescriptor fun(FileNameMatcher fileNameMatcher) {
      return new UsageDescriptor(fileNameMatcher.getPresentableString(), 1);
    }
  };

  @NotNull
  public GroupDescriptor getGroupId() {
    return GROUP_ID;
  }

  @NotNull
  public Set<UsageDescriptor> getUsages(@Nullable Project project) {
    final Set<String> registeredExtensions = ContainerUtil.set(PhpFileType.INSTANCE.getExtensions());

    FileTypeManager fileTypeManager = FileTypeManager.getInstance();
    // With no manager available the method returns an empty set instead of null, keeping the
    // @NotNull contract.
    if (fileTypeManager != null) {
      // only associations that are not among the default PHP extensions
      List<FileNameMatcher> filter =
        ContainerUtil.filter(fileTypeManager.getAssociations(PhpFileType.INSTANCE), new Condition<FileNameMatcher>() {
          @Override
          public boolean value(FileNameMatcher fileNameMatcher) {
            // Only extension matchers can be compared with the built-in list. Example: if the PHP
            // type lists "php" and the user added "inc", the "inc" matcher is kept and the "php"
            // matcher is dropped.
            if (fileNameMatcher instanceof ExtensionFileNameMatcher) {
              return !registeredExtensions.contains(((ExtensionFileNameMatcher)fileNameMatcher).getExtension());
            }
            else {
              // Any other kind of matcher, such as a wildcard or exact-name pattern, is always
              // reported.
              return true;
            }
          }
        });
      return ContainerUtil.map2Set(filter, MAPPER);
    }
    else {
      return Collections.emptySet();
    }
  }
}
