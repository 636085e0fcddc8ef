// Stand-in for the host's DomInvocationHandler: answers the abstract getters of a DOM element from its XML tag.
package com.intellij.util.xml.impl;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DomInvocationHandler implements InvocationHandler {
  private final Class<?> myType;
  private final XmlTag myTag;
  private final String myTagName;
  private final DomInvocationHandler myParent;
  private final Map<Object, Object> myChildren = new ConcurrentHashMap<>();
  private DomElement myProxy;

  private DomInvocationHandler(Class<?> type, XmlTag tag, String tagName, DomInvocationHandler parent) {
    myType = type;
    myTag = tag;
    myTagName = tagName;
    myParent = parent;
  }

  /** An element of the given interface or abstract class over a tag; a null tag makes an element the file lacks. */
  public static DomElement create(Class<?> type, XmlTag tag, String tagName, DomInvocationHandler parent) {
    DomInvocationHandler handler = new DomInvocationHandler(type, tag, tagName, parent);
    handler.myProxy = type.isInterface()
                      ? (DomElement)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, DomElement.class}, handler)
                      : DomImplementationClasses.instantiate(type, handler);
    return handler.myProxy;
  }

  public static DomInvocationHandler getHandler(DomElement element) {
    return element instanceof GenericAttributeValueImpl<?> value ? value.getOwner()
           : Proxy.isProxyClass(element.getClass()) ? (DomInvocationHandler)Proxy.getInvocationHandler(element)
           : DomImplementationClasses.getHandler(element);
  }

  public XmlTag getTag() {
    return myTag;
  }

  public DomElement getProxy() {
    return myProxy;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (method.getDeclaringClass() == Object.class || method.getDeclaringClass() == DomElement.class) {
      switch (method.getName()) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return myType.getSimpleName() + "<" + myTagName + ">";
        case "getXmlTag", "getXmlElement": return myTag;
        case "getXmlElementName": return myTagName;
        case "getXmlElementNamespace": return myTag == null ? "" : myTag.getNamespace();
        case "getParent": return myParent == null ? null : myParent.myProxy;
        case "getParentOfType": return parentOfType((Class<?>)args[0], (Boolean)args[1]);
      }
    }
    Attribute attribute = findAnnotation(method, Attribute.class);
    if (attribute != null) {
      // The attribute name comes only from the annotation's value; the platform derives it from
      // the getter's name when the value is left empty.
      return myChildren.computeIfAbsent(attribute.value(), name -> new GenericAttributeValueImpl<>(this, (String)name, method));
    }
    SubTagList list = findAnnotation(method, SubTagList.class);
    SubTag subTag = findAnnotation(method, SubTag.class);
    if (list != null) {
      List<DomElement> result = new ArrayList<>();
      for (XmlTag tag : subTags()) {
        if (tag.getName().equals(list.value())) result.add(child(tag, typeArgument(method.getGenericReturnType())));
      }
      return result;
    }
    if (subTag != null) {
      for (XmlTag tag : subTags()) {
        if (tag.getName().equals(subTag.value())) return child(tag, method.getReturnType());
      }
      return myChildren.computeIfAbsent(subTag.value(), name -> create(method.getReturnType(), null, (String)name, this));
    }
    // Getters that carry none of these annotations, and setters, fail here; the platform also maps
    // unannotated getters to children by its naming rules and supports setting values.
    throw new UnsupportedOperationException("The stand-in DOM reads files only: " + method);
  }

  /** The attribute values the file writes, then the sub-tags a getter of this element names, in file order. */
  public List<DomElement> getDefinedChildren(boolean tags, boolean attributes) {
    List<DomElement> result = new ArrayList<>();
    List<Method> methods = Arrays.asList(myType.getMethods());
    if (attributes) {
      for (Method method : methods) {
        if (method.getParameterCount() == 0 && findAnnotation(method, Attribute.class) != null) {
          GenericAttributeValueImpl<?> value = (GenericAttributeValueImpl<?>)invoke(myProxy, method, null);
          if (value.getRawText() != null) result.add(value);
        }
      }
    }
    if (tags) {
      for (XmlTag tag : subTags()) {
        for (Method method : methods) {
          SubTagList list = findAnnotation(method, SubTagList.class);
          SubTag subTag = findAnnotation(method, SubTag.class);
          String name = list != null ? list.value() : subTag != null ? subTag.value() : null;
          if (tag.getName().equals(name) && method.getParameterCount() == 0) {
            result.add(child(tag, method.getReturnType() == List.class ? typeArgument(method.getGenericReturnType()) : method.getReturnType()));
            break;
          }
        }
      }
    }
    return result;
  }

  private XmlTag[] subTags() {
    return myTag == null ? new XmlTag[0] : myTag.getSubTags();
  }

  private DomElement child(XmlTag tag, Class<?> type) {
    return (DomElement)myChildren.computeIfAbsent(tag, t -> create(type, tag, tag.getName(), this));
  }

  Object parentOfType(Class<?> type, boolean strict) {
    for (DomInvocationHandler handler = strict ? myParent : this; handler != null; handler = handler.myParent) {
      if (type.isInstance(handler.myProxy)) return handler.myProxy;
    }
    return null;
  }

  static Class<?> typeArgument(Type type) {
    Type argument = ((ParameterizedType)type).getActualTypeArguments()[0];
    return (Class<?>)(argument instanceof ParameterizedType p ? p.getRawType() : argument);
  }

  /** The annotation on the method or on a method it overrides. */
  private <A extends Annotation> A findAnnotation(Method method, Class<A> annotationClass) {
    A annotation = method.getAnnotation(annotationClass);
    List<Class<?>> types = new ArrayList<>(List.of(myType));
    for (int i = 0; annotation == null && i < types.size(); i++) {
      Class<?> type = types.get(i);
      try {
        annotation = type.getDeclaredMethod(method.getName(), method.getParameterTypes()).getAnnotation(annotationClass);
      }
      catch (NoSuchMethodException ignored) {
      }
      if (type.getSuperclass() != null) types.add(type.getSuperclass());
      types.addAll(Arrays.asList(type.getInterfaces()));
    }
    return annotation;
  }
}
