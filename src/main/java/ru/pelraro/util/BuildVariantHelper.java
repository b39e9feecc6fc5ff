package ru.pelraro.util;

/**
 * The variant of the build, which the build gives as the system property "ru.pelraro.build.variant"
 * ("restricted" for the restricted variant; the full variant when it is absent).
 */
public class BuildVariantHelper {

    public static boolean isRestrictedVariant() {
        return "restricted".equals(System.getProperty("ru.pelraro.build.variant"));
    }
}
