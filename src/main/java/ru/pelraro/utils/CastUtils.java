package ru.pelraro.utils;

/**
 * Casts that fail loudly.
 */
public class CastUtils {

    /**
     * @throws ClassCastException when the object isn't of the class
     */
    public static <T> T castTo(Object object, Class<T> cls) {
        if (!cls.isInstance(object)) {
            throw new ClassCastException(object + " must be a " + cls.getName());
        }
        return cls.cast(object);
    }
}
