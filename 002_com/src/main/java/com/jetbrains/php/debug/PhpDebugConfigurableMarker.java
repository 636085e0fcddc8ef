/*
 * Empty marker interface with no methods; implementing it only adds this type.
 */
package com.jetbrains.php.debug;

public interface PhpDebugConfigurableMarker {
}
