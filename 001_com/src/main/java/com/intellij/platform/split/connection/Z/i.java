package com.intellij.platform.split.connection.Z;

import com.jetbrains.thinclient.coroutines.JoinLink;

/** Names the kind of a join link: the scheme of its address. */
public final class i {
  private i() {
  }

  public static String Z(JoinLink link) {
    String address = link.address();
    int colon = address.indexOf(':');
    // No colon gives ""; for "abc:rest" the kind is "abc", the text before the first colon.
    return colon < 0 ? "" : address.substring(0, colon);
  }
}
