// Stand-in for the host's PhpCredentialsContribution: PHP's part for one kind of remote credentials.
package com.jetbrains.php.settingsSummary.util;

import com.jetbrains.php.config.phpInfo.PhpInfo;
import org.jetbrains.annotations.Nullable;

public interface PhpCredentialsContribution<T> {
  String suggestName(T credentials, @Nullable PhpInfo phpInfo);

  void collectSettings(T credentials, StringBuilder out);

  @Nullable String validate(T credentials);

  String getConnectionPresentableName(T credentials);
}
