// Stand-in for the host's DOM implementation classes: a subclass of an abstract DOM class whose abstract methods call its handler.
package com.intellij.util.xml.impl;

import com.intellij.util.xml.DomElement;

import java.lang.classfile.ClassFile;
import java.lang.classfile.TypeKind;
import java.lang.constant.ClassDesc;
import java.lang.constant.ConstantDescs;
import java.lang.constant.MethodTypeDesc;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DomImplementationClasses {
  private static final Map<Class<?>, Class<?>> ourClasses = new ConcurrentHashMap<>();
  private static final ClassDesc HANDLER = ClassDesc.of(InvocationHandler.class.getName());
  private static final ClassDesc METHOD = ClassDesc.of(Method.class.getName());

  static DomElement instantiate(Class<?> type, DomInvocationHandler handler) {
    try {
      Class<?> implementation = ourClasses.computeIfAbsent(type, DomImplementationClasses::define);
      Object instance = implementation.getDeclaredConstructor().newInstance();
      implementation.getField("handler").set(instance, handler);
      return (DomElement)instance;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot implement " + type, e);
    }
  }

  static DomInvocationHandler getHandler(DomElement element) {
    try {
      return (DomInvocationHandler)element.getClass().getField("handler").get(element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Not a DOM element of the stand-in: " + element, e);
    }
  }

  /** The abstract methods left to implement, by name and descriptor; every DOM element is a DomElement. */
  private static List<Method> abstractMethods(Class<?> type) {
    Map<String, Method> methods = new LinkedHashMap<>();
    List<Method> all = new ArrayList<>(List.of(type.getMethods()));
    all.addAll(List.of(DomElement.class.getMethods()));
    for (Class<?> c = type; c != null; c = c.getSuperclass()) all.addAll(List.of(c.getDeclaredMethods()));
    for (Method method : all) {
      String key = method.getName() + MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
      if (!Modifier.isPrivate(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())) {
        if (!Modifier.isAbstract(method.getModifiers())) methods.put(key, null);
        else if (!methods.containsKey(key)) methods.put(key, method);
      }
    }
    methods.values().removeIf(m -> m == null);
    return new ArrayList<>(methods.values());
  }

  private static Class<?> define(Class<?> type) {
    List<Method> methods = abstractMethods(type);
    ClassDesc self = ClassDesc.of(type.getName() + "$$Dom");
    byte[] bytes = ClassFile.of().build(self, cb -> {
      cb.withFlags(ClassFile.ACC_PUBLIC | ClassFile.ACC_FINAL | ClassFile.ACC_SUPER)
        .withSuperclass(desc(type))
        .withInterfaceSymbols(desc(DomElement.class))
        .withField("handler", HANDLER, ClassFile.ACC_PUBLIC)
        .withField("methods", METHOD.arrayType(), ClassFile.ACC_PUBLIC | ClassFile.ACC_STATIC)
        .withMethodBody(ConstantDescs.INIT_NAME, ConstantDescs.MTD_void, ClassFile.ACC_PUBLIC,
                        code -> code.aload(0).invokespecial(desc(type), ConstantDescs.INIT_NAME, ConstantDescs.MTD_void).return_());
      for (int i = 0; i < methods.size(); i++) {
        Method method = methods.get(i);
        int index = i;
        MethodTypeDesc methodType = MethodTypeDesc.of(desc(method.getReturnType()), method.getParameterTypes().length == 0 ? new ClassDesc[0]
          : java.util.Arrays.stream(method.getParameterTypes()).map(DomImplementationClasses::desc).toArray(ClassDesc[]::new));
        cb.withMethodBody(method.getName(), methodType, ClassFile.ACC_PUBLIC, code -> {
          code.aload(0).getfield(self, "handler", HANDLER).aload(0)
            .getstatic(self, "methods", METHOD.arrayType()).loadConstant(index).aaload()
            .loadConstant(method.getParameterCount()).anewarray(ConstantDescs.CD_Object);
          int slot = 1;
          Class<?>[] parameters = method.getParameterTypes();
          for (int p = 0; p < parameters.length; p++) {
            TypeKind kind = TypeKind.from(desc(parameters[p]));
            code.dup().loadConstant(p).loadLocal(kind, slot);
            if (parameters[p].isPrimitive()) box(code, parameters[p]);
            code.aastore();
            slot += kind.slotSize();
          }
          code.invokeinterface(HANDLER, "invoke", MethodTypeDesc.of(ConstantDescs.CD_Object, ConstantDescs.CD_Object, METHOD,
                                                                     ConstantDescs.CD_Object.arrayType()));
          Class<?> result = method.getReturnType();
          if (result == void.class) {
            code.pop().return_();
          }
          else if (result.isPrimitive()) {
            ClassDesc wrapper = desc(MethodType.methodType(result).wrap().returnType());
            code.checkcast(wrapper).invokevirtual(wrapper, result.getName() + "Value", MethodTypeDesc.of(desc(result)))
              .return_(TypeKind.from(desc(result)));
          }
          else {
            code.checkcast(desc(result)).areturn();
          }
        });
      }
    });
    try {
      Class<?> implementation = MethodHandles.privateLookupIn(type, MethodHandles.lookup()).defineClass(bytes);
      implementation.getField("methods").set(null, methods.toArray(new Method[0]));
      return implementation;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot define the implementation of " + type, e);
    }
  }

  private static void box(java.lang.classfile.CodeBuilder code, Class<?> primitive) {
    Class<?> wrapper = MethodType.methodType(primitive).wrap().returnType();
    code.invokestatic(desc(wrapper), "valueOf", MethodTypeDesc.of(desc(wrapper), desc(primitive)));
  }

  private static ClassDesc desc(Class<?> type) {
    return type.describeConstable().orElseThrow();
  }
}
