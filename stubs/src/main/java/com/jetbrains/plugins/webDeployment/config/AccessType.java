// Stand-in for the host's AccessType: local or mounted folders, or a file-transfer protocol.
package com.jetbrains.plugins.webDeployment.config;

public enum AccessType {
  LOCAL(false), MOUNT(false), FTP(true), SFTP(true), FTPS(true), WEBDAV(true);

  private final boolean myProtocolBased;

  AccessType(boolean protocolBased) {
    myProtocolBased = protocolBased;
  }

  public boolean isProtocolBased() {
    return myProtocolBased;
  }
}
