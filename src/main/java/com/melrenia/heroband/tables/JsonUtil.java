/*
 * Fills an object's public fields from a JSON object by reflection; any failure, whether in
 * parsing, construction or a type mismatch, comes out as IllegalArgumentException.
 */
package com.melrenia.heroband.tables;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class JsonUtil {
    /**
     * Makes a cls object whose public fields take the JSON members of the same names.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            JSONObject object = new JSONObject(json);
            // cls needs an accessible no-argument constructor.
            T bean = cls.newInstance();
            for (Field field : cls.getFields()) {
                if (object.has(field.getName())) {
                    // The JSON value goes in as parsed, so its type must fit the field: a number
                    // into a String field fails; absent members keep their defaults.
                    field.set(bean, object.get(field.getName()));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
