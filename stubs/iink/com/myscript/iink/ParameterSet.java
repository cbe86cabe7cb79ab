// Stand-in for the handwriting SDK's com.myscript.iink.ParameterSet, which cannot be had here: the
// setters the app calls. The stand-in keeps the values; having no recogniser, it reads none of them.
package com.myscript.iink;

import java.util.HashMap;
import java.util.Map;

/** Named settings ("lang", "math.margin.top", ...). */
public class ParameterSet {

    private final Map<String, Object> values = new HashMap<>();

    ParameterSet() {
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setStringArray(String key, String[] value) {
        values.put(key, value.clone());
    }

    public void setNumber(String key, float value) {
        values.put(key, value);
    }
}
