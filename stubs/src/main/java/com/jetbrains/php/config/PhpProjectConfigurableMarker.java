// Stand-in for the host's PhpProjectConfigurableMarker: marks a page of the project's PHP settings.
package com.jetbrains.php.config;

public interface PhpProjectConfigurableMarker {
}
