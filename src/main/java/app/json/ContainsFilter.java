/*
 * Key filter whose checks are exact membership tests: a map key passes only if it equals an
 * element of the inherited keys set or of the set passed in.
 */
package app.json;

import java.util.HashMap;
import java.util.HashSet;

public class ContainsFilter extends KeyFilter {


    public ContainsFilter(HashSet<String> white,
                          HashMap<String, HashSet<String>> invalid) {
        super(white, invalid);
    }

    @Override
    public boolean isAllowed(String mapKey) {
        return keys.contains(mapKey);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> set, String mapKey) {
        return set.contains(mapKey);
    }
}
