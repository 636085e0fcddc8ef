/*
 * Looks up localized messages by key in the messages.PhpArchitectureBundle resource bundle,
 * through one shared DynamicBundle created when the class loads; the private constructor leaves
 * static lookup as the only use.
 */
package com.jetbrains.php.architecture.complexityMetrics;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class PhpArchitectureBundle {

    private PhpArchitectureBundle() {
    }

    @NonNls
    public static final String BUNDLE = "messages.PhpArchitectureBundle";
    private static final DynamicBundle INSTANCE = new DynamicBundle(PhpArchitectureBundle.class, BUNDLE);

    public static @NotNull @Nls String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
        return INSTANCE.getMessage(key, params);
    }

}
