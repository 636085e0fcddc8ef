// Stand-in for the host's ConfigurableEP: a settings page registered by its class name.
package com.intellij.openapi.options;

public class ConfigurableEP<T> {
}
