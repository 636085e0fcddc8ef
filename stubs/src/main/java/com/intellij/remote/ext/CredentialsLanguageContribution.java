// Stand-in for the host's CredentialsLanguageContribution: a language's part for one kind of credentials.
package com.intellij.remote.ext;

public abstract class CredentialsLanguageContribution<T> {
  public abstract CredentialsTypeEx getType();

  public abstract Class<T> getLanguageContributionClass();

  public abstract T getLanguageContribution();
}
