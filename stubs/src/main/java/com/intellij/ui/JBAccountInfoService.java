// Stand-in for the host's JBAccountInfoService.
package com.intellij.ui;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  final class JBAData {
    public final String id;
    public final String loginName;
    public final String email;
    public final String presentableName;

    public JBAData(String id, String loginName, String email, String presentableName) {
      this.id = id;
      this.loginName = loginName;
      this.email = email;
      this.presentableName = presentableName;
    }
  }

  record JbaServiceConfiguration(String accountUrl, String signupUrl, String paymentMethodsUrl) {}

  enum LoginMode { AUTO, MANUAL }

  sealed interface LoginResult {
    record LoginSuccessful(JBAData jbaUser) implements LoginResult {}
    record LoginFailed(String errorMessage) implements LoginResult {}
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { UNKNOWN, COMPANY, INDIVIDUAL, STUDENT, OPENSOURCE, CLASSROOM }

  record JbaLicense(String licenseId, JBAData jbaUser, LicenseKind licenseKind, LicenseeType licenseeType, String licensedTo,
                    Instant expiresOn) {}

  sealed interface LicenseListResult {
    record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {}
    final class LoginRequired implements LicenseListResult {
      public static final LoginRequired INSTANCE = new LoginRequired();
      private LoginRequired() {}
    }
    record RequestDeclined(String errorCode, String message) implements LicenseListResult {}
    record RequestFailed(String errorMessage) implements LicenseListResult {}
  }
}
