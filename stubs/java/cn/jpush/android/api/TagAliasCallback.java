// Stand-in for the JPush client SDK's TagAliasCallback (cn.jpush.android.api), which no registry
// serves: told the result of a setAlias call (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
