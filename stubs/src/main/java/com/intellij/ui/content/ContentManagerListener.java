// Stand-in for the host's ContentManagerListener.
package com.intellij.ui.content;

import java.util.EventListener;

public interface ContentManagerListener extends EventListener {
}
