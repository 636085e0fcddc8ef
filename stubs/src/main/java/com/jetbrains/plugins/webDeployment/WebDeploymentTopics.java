// Stand-in for the host's WebDeploymentTopics.
package com.jetbrains.plugins.webDeployment;

import com.intellij.util.messages.Topic;

public final class WebDeploymentTopics {
  public static final Topic<DeploymentConfigListener> DEPLOYMENT_CONFIG = new Topic<>("deployment config", DeploymentConfigListener.class);
  public static final Topic<WebServerConfigsChangedListener> WEB_SERVER_CONFIGS =
    new Topic<>("web server configs", WebServerConfigsChangedListener.class);
}
