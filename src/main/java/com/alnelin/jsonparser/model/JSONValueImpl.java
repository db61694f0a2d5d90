/*
 * Holds a raw value together with a Config; getValue returns the value as it was given, and
 * toString prints null as the text null.
 */
package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

public class JSONValueImpl implements JSONValue {
    private final Config mConfig;
    private final Object mValue;

    public JSONValueImpl(Config config, Object value) {
        mConfig = config;
        mValue = value;
    }

    @Override
    public Object getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
