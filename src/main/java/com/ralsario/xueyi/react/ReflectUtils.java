/*
 * Resolves the concrete class given as a type argument to a class's direct generic superclass,
 * falling back to Object.class whenever that argument cannot be read as a plain class.
 */
package com.ralsario.xueyi.react;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** 通过反射获取接口和类的可用类型 */
public class ReflectUtils {

    public static <T> Class<T> getSuperClassTypeArgument(Class target) {
        return getSuperClassTypeArgumentAt(target, 0);
    }

    public static Class getSuperClassTypeArgumentAt(Class target, int index) {
        final Type type = target.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }

        final Type[] actualTypes = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= actualTypes.length || index < 0) {
            return Object.class;
        }

        // A type variable or a nested generic such as List<String> is not a Class, so it also
        // yields Object.class; for class A extends B<String>, index 0 gives String.class.
        if (!(actualTypes[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) actualTypes[index];
    }
}
