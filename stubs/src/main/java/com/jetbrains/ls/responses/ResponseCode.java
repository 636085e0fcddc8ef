// Stand-in for the host's ResponseCode.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK
}
