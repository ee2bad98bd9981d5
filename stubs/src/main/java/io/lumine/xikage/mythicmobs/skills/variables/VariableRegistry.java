/* Stand-in for the skill engine's variables of a cast. */
package io.lumine.xikage.mythicmobs.skills.variables;

import java.util.HashMap;
import java.util.Map;

public class VariableRegistry {
    public static class Variable {
        private final Object value;

        Variable(Object value) { this.value = value; }

        @SuppressWarnings("unchecked")
        public <T> T get() { return (T) value; }
    }

    private final Map<String, Object> values = new HashMap<>();

    public void put(String name, Object value) { values.put(name, value); }

    public boolean has(String name) { return values.containsKey(name); }

    public Variable get(String name) { return new Variable(values.get(name)); }

    public int getInt(String name) {
        Object value = values.get(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }
}
