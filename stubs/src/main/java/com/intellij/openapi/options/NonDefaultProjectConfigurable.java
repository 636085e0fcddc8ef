// Stand-in for the host's NonDefaultProjectConfigurable: a page that the default project has not.
package com.intellij.openapi.options;

public interface NonDefaultProjectConfigurable {
}
