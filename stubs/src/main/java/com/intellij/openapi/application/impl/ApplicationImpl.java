// Stand-in for the host's application: services registered in the descriptors, created on first request.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.Application;
import com.intellij.serviceContainer.ComponentManagerImpl;

public class ApplicationImpl extends ComponentManagerImpl implements Application {
}
