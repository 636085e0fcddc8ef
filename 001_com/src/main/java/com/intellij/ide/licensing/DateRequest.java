package com.intellij.ide.licensing;

// Asks for the date a requester's licence is limited to.
public class DateRequest {
  private final String requester;

  /**
   * The requester is final; asking for another requester takes a new request.
   */
  public DateRequest(String requester, long key) {
    this.requester = requester;
  }
}
