// Stand-in for the host's DateFormats.
package com.jetbrains.ls;

import java.text.DateFormat;

public class DateFormats {
  public static DateFormat getFormat() {
    return DateFormat.getDateTimeInstance();
  }
}
