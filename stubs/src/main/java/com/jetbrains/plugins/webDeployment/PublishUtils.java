// Stand-in for the host's PublishUtils: fetches a URL; no passwords are stored in the stand-in.
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class PublishUtils {
  public static String fetchUrl(String url) throws IOException {
    try (InputStream in = URI.create(url).toURL().openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public static boolean hasPassword(boolean forProxy, FileTransferConfig config) {
    return false;
  }
}
