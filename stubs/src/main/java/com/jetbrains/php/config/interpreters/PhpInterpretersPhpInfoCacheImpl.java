// Stand-in for the host's PhpInterpretersPhpInfoCacheImpl: the information interpreters gave, by name.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.phpInfo.PhpInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhpInterpretersPhpInfoCacheImpl implements PhpInterpretersPhpInfoCache {
  private static final PhpInterpretersPhpInfoCacheImpl ourInstance = new PhpInterpretersPhpInfoCacheImpl();
  private final Map<String, PhpInfo> myInfos = new ConcurrentHashMap<>();

  public static @NotNull PhpInterpretersPhpInfoCacheImpl getInstance(@Nullable Project project) {
    return ourInstance;
  }

  public void putPhpInfo(@NotNull String interpreterName, @NotNull PhpInfo info) {
    myInfos.put(interpreterName, info);
  }

  @Override
  public @Nullable PhpInfo getPhpInfo(@Nullable String interpreterName) {
    return interpreterName == null ? null : myInfos.get(interpreterName);
  }
}
