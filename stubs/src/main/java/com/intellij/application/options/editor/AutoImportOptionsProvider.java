// Stand-in for the host's AutoImportOptionsProvider: a section of the auto-import settings page.
package com.intellij.application.options.editor;

import com.intellij.openapi.options.UnnamedConfigurable;

public interface AutoImportOptionsProvider extends UnnamedConfigurable {
}
