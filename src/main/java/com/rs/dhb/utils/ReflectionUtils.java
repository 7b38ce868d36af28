/*
 * Walks from the target's runtime class up through its superclasses and calls the first declared
 * method with that name and argument count, opening access first; parameter types are not
 * compared.
 */
package com.rs.dhb.utils;

import java.lang.reflect.Method;

/**
 * Calls a method by name, also a non-public one of a superclass; a missing method or a failed call gives null.
 */
public class ReflectionUtils {

    public static Object invokeMethod(Object target, String name, Object[] args) {
        if (target == null || name == null) return null;
        int n = args == null ? 0 : args.length;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == n) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
