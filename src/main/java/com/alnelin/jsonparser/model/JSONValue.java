/*
 * Contract for a JSON value that exposes the raw object it holds.
 */
package com.alnelin.jsonparser.model;

/**
 * json 值
 */
public interface JSONValue {
    Object getValue();
}
