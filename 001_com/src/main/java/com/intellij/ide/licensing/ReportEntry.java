package com.intellij.ide.licensing;

import java.util.Date;

// One licence named in a report, with its date.
public class ReportEntry {
  private final String name;
  private final Date date;

  /**
   * The Date is stored as given, not copied, so later changes to that object show here.
   */
  public ReportEntry(long key, String name, Date date) {
    this.name = name;
    this.date = date;
  }
}
