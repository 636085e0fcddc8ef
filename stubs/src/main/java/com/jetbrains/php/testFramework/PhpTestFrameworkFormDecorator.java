// Stand-in for the host's PhpTestFrameworkFormDecorator: completes a framework's settings form.
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkConfigurableForm;
import org.jetbrains.annotations.NotNull;

public interface PhpTestFrameworkFormDecorator {
  @NotNull PhpTestFrameworkConfigurableForm decorate(Project project, @NotNull PhpTestFrameworkBaseConfigurableForm form);

  class PhpDownloadableTestFormDecorator implements PhpTestFrameworkFormDecorator {
    public PhpDownloadableTestFormDecorator(@NotNull String downloadLink) {
    }

    @Override
    public @NotNull PhpTestFrameworkConfigurableForm decorate(Project project, @NotNull PhpTestFrameworkBaseConfigurableForm form) {
      // Returns the form unchanged; the host's decorator adds the download link to it.
      return form;
    }
  }
}
