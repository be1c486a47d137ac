/*
 * Looks up a nested class, field or method declared directly on a class by name, returning null
 * when nothing matches; field and method lookups also make each member they scan accessible.
 */
package com.ralradex.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflactUtil {
	public static Class getChildClazz(Class parentClz, String className) {
		className = parentClz.getName() + "$" + className;
		Class[] clzs = parentClz.getDeclaredClasses();
		for (Class clz : clzs) {
			if (clz.getName().equals(className)) {
				return clz;
			}
		}
		return null;
	}
	
	public static Field getField(Class clz, String name) {
		Field[] fs = clz.getDeclaredFields();
		for (Field f : fs) {
			if (!f.isAccessible()) {
				f.setAccessible(true);
			}
			if (f.getName().equals(name)) {
				return f;
			}
		}
		return null;
	}
	
	/**
	 * Matches on name alone, so with overloads the result is whichever method getDeclaredMethods
	 * lists first.
	 */
	public static Method getMethod(Class clz, String name) {
		Method[] ms = clz.getDeclaredMethods();
		for (Method m : ms)  {
			if (!m.isAccessible()) {
				m.setAccessible(true);
			}
			if (m.getName().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
