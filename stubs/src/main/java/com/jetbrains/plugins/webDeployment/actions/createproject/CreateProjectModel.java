// Stand-in for the host's CreateProjectModel: what the new-web-project wizard collected, with steps' user data.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.openapi.util.UserDataHolderBase;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

public class CreateProjectModel extends UserDataHolderBase {
  public String webPath;
  public String localPath;
  private WebServerConfig myServer;
  private WebServerConfig.RemotePath myServerPath;

  public WebServerConfig getServer() {
    return myServer;
  }

  public void setServer(WebServerConfig server) {
    myServer = server;
  }

  public WebServerConfig.RemotePath getServerPath() {
    return myServerPath;
  }
}
