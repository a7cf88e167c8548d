// Stand-in for a Minecraft registry: the id of each value registered in it.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public void register(class_2960 id, T value) {
        ids.put(value, id);
    }

    /** The value's id, or null for a value that this registry doesn't hold. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
