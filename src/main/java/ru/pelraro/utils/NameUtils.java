package ru.pelraro.utils;

import android.text.TextUtils;

/**
 * Names of people.
 */
public class NameUtils {

    /**
     * "First Last", leaving out an empty part; "" when both are empty.
     */
    public static String getFullName(String lastName, String firstName) {
        if (TextUtils.isEmpty(firstName)) {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }
}
