// Stand-in for the host's SftpAdvancedOptions.
package com.jetbrains.plugins.webDeployment.config.sftp;

public class SftpAdvancedOptions {
  private boolean myUseSudo;

  public boolean isUseSudo() {
    return myUseSudo;
  }

  public void setUseSudo(boolean useSudo) {
    myUseSudo = useSudo;
  }
}
