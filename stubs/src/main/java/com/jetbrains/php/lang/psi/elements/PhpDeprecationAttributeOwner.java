// Stand-in for the host's PhpDeprecationAttributeOwner.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Objects;

public interface PhpDeprecationAttributeOwner {
  @Nullable PhpDeprecationInfo getDeprecationInfo();

  final class PhpDeprecationInfo {
    private final @Nullable String myReason;
    private final @Nullable String mySince;

    public PhpDeprecationInfo(@Nullable String reason, @Nullable String since) {
      myReason = reason;
      mySince = since;
    }

    public static void write(@Nullable PhpDeprecationInfo info, @NotNull StubOutputStream out) throws IOException {
      out.writeBoolean(info != null);
      if (info != null) {
        out.writeName(info.myReason);
        out.writeName(info.mySince);
      }
    }

    public static @Nullable PhpDeprecationInfo read(@NotNull StubInputStream in) throws IOException {
      if (!in.readBoolean()) return null;
      String reason = StringRef.toString(in.readName());
      return new PhpDeprecationInfo(reason, StringRef.toString(in.readName()));
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof PhpDeprecationInfo info && Objects.equals(info.myReason, myReason) && Objects.equals(info.mySince, mySince);
    }

    @Override
    public int hashCode() {
      return Objects.hash(myReason, mySince);
    }
  }
}
