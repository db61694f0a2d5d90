/*
 * A JSON key identified by its name alone.
 */
package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

public class JSONKeyImpl implements JSONKey {
    private final Config mConfig;
    private final String mName;

    public JSONKeyImpl(Config config, String name) {
        mConfig = config;
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        // Any JSONKey with the same name, or two keys whose names are both null, are equal; the
        // Config plays no part, and hashCode follows the same rule.
        return o instanceof JSONKey && (mName == null ? ((JSONKey) o).getName() == null : mName.equals(((JSONKey) o).getName()));
    }

    @Override
    public int hashCode() {
        return mName == null ? 0 : mName.hashCode();
    }

    @Override
    public String toString() {
        return mName;
    }
}
