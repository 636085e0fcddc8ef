// Stand-in for the host's ExecutionContext: an open connection to a deployment server.
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;

public interface ExecutionContext {
  FileObject findRemoteFile(WebServerConfig.RemotePath path, boolean createIfNeeded) throws FileSystemException;
}
