// Stand-in for the host's NotificationListener.
package com.intellij.notification;

public interface NotificationListener {
}
