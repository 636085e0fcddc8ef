package com.jetbrains.php.phpunit;

/**
 * Marks configurables to be included in the PHPUnit settings group (see PhpUnitConfigurable.getConfigurableFilter())
 */
public interface PhpUnitConfigurableMarker {
}
