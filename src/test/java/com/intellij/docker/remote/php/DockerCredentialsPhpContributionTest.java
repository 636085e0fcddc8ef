/*
 * Checks the PHP Docker credentials contribution. With only an image set, the summary is just the
 * image line; once an account name is set, the account line comes before it. The image name serves
 * as the suggested and presentable connection name, validation returns null, and the contribution
 * reports itself and the shared Docker credentials type.
 */
package com.intellij.docker.remote.php;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerCredentialsType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DockerCredentialsPhpContributionTest {
  @Test
  void summaryNamesTheImageAndOnlyASetAccount() {
    DockerCredentialsPhpContribution contribution = new DockerCredentialsPhpContribution();
    DockerCredentialsHolder credentials = new DockerCredentialsHolder();
    credentials.setImageName("php:8.3-cli");
    StringBuilder out = new StringBuilder();
    contribution.collectSettings(credentials, out);
    assertEquals("Docker Image : php:8.3-cli\n", out.toString());
    credentials.setAccountName("me");
    // Emptied so that the second assertion sees only the second summary.
    out.setLength(0);
    contribution.collectSettings(credentials, out);
    assertEquals("Docker Account Name : me\nDocker Image : php:8.3-cli\n", out.toString());
    assertEquals("php:8.3-cli", contribution.suggestName(credentials, null));
    assertEquals("php:8.3-cli", contribution.getConnectionPresentableName(credentials));
    assertNull(contribution.validate(credentials));
    assertSame(contribution, contribution.getLanguageContribution());
    assertSame(DockerCredentialsType.getInstance(), contribution.getType());
  }
}
