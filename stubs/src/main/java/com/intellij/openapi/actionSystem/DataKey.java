// Stand-in for the host's DataKey.
package com.intellij.openapi.actionSystem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Names a data id and fetches it, unchecked-cast, from a context or DataProvider.
 */
public final class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> DataKey<T> create(String name) {
    return new DataKey<>(name);
  }

  public String getName() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public T getData(DataContext context) {
    return (T)context.getData(myName);
  }


  /** The data a component provides when it is a DataProvider. */
  @SuppressWarnings("unchecked")
  public @Nullable T getData(@NotNull Object provider) {
    if (provider instanceof DataContext context) return getData(context);
    return provider instanceof DataProvider dataProvider ? (T)dataProvider.getData(myName) : null;
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }
}
