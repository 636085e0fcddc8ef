// Stand-in for the host's PhpCredentialsContribution: PHP's part for one kind of remote credentials.
package com.jetbrains.php.settingsSummary.util;

import com.jetbrains.php.config.phpInfo.PhpInfo;
import org.jetbrains.annotations.Nullable;

public interface PhpCredentialsContribution<T> {
  String suggestName(T credentials, @Nullable PhpInfo phpInfo);

  void collectSettings(T credentials, StringBuilder out);

  @Nullable String validate(T credentials);

  String getConnectionPresentableName(T credentials);

  /** What runs PHP processes on interpreters of this kind; none where PHP brings no runner of its own. */
  default @Nullable com.jetbrains.php.remote.PhpRemoteProcessRunner getRemoteProcessRunner() {
    return null;
  }

  /** The form that edits an interpreter of this kind; none where the shared remote form does. */
  default @Nullable com.jetbrains.php.remote.interpreter.ui.PhpInplaceInterpreterForm createInterpreterForm(
    @org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project,
    @org.jetbrains.annotations.NotNull com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData data,
    @org.jetbrains.annotations.NotNull com.jetbrains.php.remote.interpreter.ui.PhpRemoteInterpreterComponent component) {
    return null;
  }

  /** What brings a coverage report of a run on the interpreter back; none where the report is written locally. */
  default @Nullable com.jetbrains.php.remote.phpunit.coverage.PhpRemoteCoverageResultManager createCoverageResultManager(
    @org.jetbrains.annotations.NotNull com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData data) {
    return null;
  }
}
