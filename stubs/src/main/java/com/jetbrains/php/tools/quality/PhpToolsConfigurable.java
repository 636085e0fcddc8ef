// Stand-in for the host's PhpToolsConfigurable: the settings page of the PHP quality tools, which only the host opens.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.options.Configurable;

public abstract class PhpToolsConfigurable implements Configurable {
}
