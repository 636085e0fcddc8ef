package com.jetbrains.j.j;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks a bean property whose value a text description hides.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface m {
}
