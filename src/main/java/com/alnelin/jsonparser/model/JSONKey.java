/*
 * Contract for a JSON key that exposes its name.
 */
package com.alnelin.jsonparser.model;

/**
 * json 键
 */
public interface JSONKey {
    String getName();
}
