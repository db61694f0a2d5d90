// Stand-in for the JPush client SDK's cn.jpush.android.api.TagAliasCallback (served by no registry in this form).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
