// Stand-in for the host's BalloonBuilder.
package com.intellij.openapi.ui.popup;

public interface BalloonBuilder {
  Balloon createBalloon();
}
