// Stand-in for the host's ObtainAgreementResponse.
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse extends AbstractResponse {
  private String content;
}
