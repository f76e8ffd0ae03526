// Stand-in of FML's ReflectionHelper (Forge 1.12.2): finds a method or field by either of its names.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
    /**
     * Tries methodName first, then methodObfName; Forge's picks just one of the two, by the
     * environment the game runs in.
     */
    public static Method findMethod(Class<?> clazz, String methodName, String methodObfName, Class<?>... parameterTypes) {
        for (String name : new String[]{methodName, methodObfName}) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the other name
            }
        }
        throw new RuntimeException("Unable to find method " + methodName + " / " + methodObfName + " in " + clazz);
    }

    public static <T, E> void setPrivateValue(Class<? super T> clazz, T instance, E value, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance, value);
                return;
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("Unable to find any of " + String.join(", ", fieldNames) + " in " + clazz);
    }
}
