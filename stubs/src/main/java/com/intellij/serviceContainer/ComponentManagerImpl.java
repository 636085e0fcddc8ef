// Stand-in for the host's service container: registered services are created on first request and kept.
package com.intellij.serviceContainer;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManagerEx;
import com.intellij.openapi.util.UserDataHolderBase;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.intellij.openapi.components.ComponentManager;

public abstract class ComponentManagerImpl extends UserDataHolderBase implements ComponentManagerEx {
  private final Map<String, String> myImplementations = new ConcurrentHashMap<>();
  private final Map<String, Object> myServices = new ConcurrentHashMap<>();
  /**
   * Nothing here cancels this scope, while the host cancels a container's scope when the container
   * is disposed.
   */
  private final kotlinx.coroutines.CoroutineScope myCoroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());

  @Override
  public @NotNull kotlinx.coroutines.CoroutineScope getCoroutineScope() {
    return myCoroutineScope;
  }

  public void registerService(@NotNull String serviceInterface, @NotNull String implementation) {
    myImplementations.put(serviceInterface, implementation);
  }

  public boolean isRegistered(@NotNull Class<?> serviceClass) {
    return myImplementations.containsKey(serviceClass.getName());
  }

  @Override
  public <T> T getService(@NotNull Class<T> serviceClass) {
    String name = serviceClass.getName();
    Object service = myServices.get(name);
    if (service == null) {
      String implementation = myImplementations.get(name);
      if (implementation == null) return null;
      synchronized (this) {
        service = myServices.get(name);
        if (service == null) {
          try {
            service = instantiate(Class.forName(implementation, true, serviceClass.getClassLoader()));
          }
          catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create service " + implementation, e);
          }
          myServices.put(name, service);
        }
      }
    }
    return serviceClass.cast(service);
  }

  /** Creates a class as the host does: a Kotlin object's or the class's own INSTANCE, or a constructor taking this container, the application or a coroutine scope. */
  public @NotNull Object instantiate(@NotNull Class<?> aClass) throws ReflectiveOperationException {
    try {
      // a Kotlin object, or a class that keeps its one instance in a static INSTANCE field
      Field instance = aClass.getDeclaredField("INSTANCE");
      if (java.lang.reflect.Modifier.isStatic(instance.getModifiers()) && instance.getType().isAssignableFrom(aClass)) {
        instance.setAccessible(true);
        if (aClass.isInstance(instance.get(null))) return instance.get(null);
      }
    }
    catch (NoSuchFieldException ignored) {
    }
    ReflectiveOperationException failure = new NoSuchMethodException(aClass.getName() + ": no constructor the container can call");
    for (Constructor<?> constructor : aClass.getDeclaredConstructors()) {
      Class<?>[] types = constructor.getParameterTypes();
      Object[] args = new Object[types.length];
      boolean suitable = true;
      // A CoroutineScope parameter gets a fresh scope on the default dispatcher. The host would
      // give it a child of the container's scope.
      for (int i = 0; i < types.length && suitable; i++) {
        if (types[i].isInstance(this)) args[i] = this;
        else if (types[i].isInstance(ApplicationManager.getApplication())) args[i] = ApplicationManager.getApplication();
        else if (ApplicationManager.getApplication() instanceof ComponentManagerImpl app && app.isRegistered(types[i])) args[i] = app.getService(types[i]);
        else if (types[i] == kotlinx.coroutines.CoroutineScope.class) args[i] = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        else suitable = false;
      }
      if (!suitable) continue;
      try {
        constructor.setAccessible(true);
        return constructor.newInstance(args);
      }
      catch (ReflectiveOperationException e) {
        failure = e;
      }
    }
    throw failure;
  }
}
