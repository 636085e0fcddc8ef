// Stand-in for the host's PhpInterpretersPhpInfoCache.
package com.jetbrains.php.config.interpreters;

import com.jetbrains.php.config.phpInfo.PhpInfo;
import org.jetbrains.annotations.Nullable;

public interface PhpInterpretersPhpInfoCache {
  @Nullable PhpInfo getPhpInfo(@Nullable String interpreterName);
}
