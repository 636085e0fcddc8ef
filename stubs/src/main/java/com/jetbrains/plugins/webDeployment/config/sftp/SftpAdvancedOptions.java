// Stand-in for the host's SftpAdvancedOptions.
package com.jetbrains.plugins.webDeployment.config.sftp;

public class SftpAdvancedOptions {
}
