// Stand-in, not the real VK SDK: request parameters.
package com.vk.sdk.api;
import java.util.HashMap;
public class VKParameters extends HashMap<String, Object> {
    public static VKParameters from(Object... keysAndValues) {
        VKParameters p = new VKParameters();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) p.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return p;
    }
}
