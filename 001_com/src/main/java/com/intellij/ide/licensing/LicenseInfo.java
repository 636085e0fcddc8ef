package com.intellij.ide.licensing;

// What is known of a licence: its holder and dates.
public interface LicenseInfo {
}
