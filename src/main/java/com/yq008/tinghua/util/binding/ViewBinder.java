/*
 * Fills the activity's @Bind fields with their views by reflection, walking the class chain from
 * the concrete activity upward.
 */
package com.yq008.tinghua.util.binding;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * Sets every field marked @Bind(id) on the activity (and its superclasses) to findViewById(id).
 */
public class ViewBinder {

    public static void bind(Activity activity) {
        Class<?> clazz = activity.getClass();
        // The walk stops at Activity, so fields in the app's own base activities are bound and
        // framework classes are never scanned.
        while (clazz != null && clazz != Activity.class) {
            for (Field field : clazz.getDeclaredFields()) {
                Bind bind = field.getAnnotation(Bind.class);
                if (bind == null) continue;
                field.setAccessible(true);
                try {
                    // Call this after setContentView. Before that, findViewById finds nothing and
                    // every bound field stays null.
                    field.set(activity, activity.findViewById(bind.value()));
                } catch (IllegalAccessException e) {
                    // An access failure is rethrown unchecked, so a binding error stops the screen
                    // instead of leaving a null field.
                    throw new RuntimeException("can not bind " + field.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
