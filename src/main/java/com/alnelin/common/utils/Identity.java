/*
 * Contract for elements that report a unique string identifier.
 */
package com.alnelin.common.utils;

/**
 * 有唯一标识的元素
 */
public interface Identity {
    String getUniqueID();
}
