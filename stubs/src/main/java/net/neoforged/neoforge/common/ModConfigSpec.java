// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.neoforged.fml.config.IConfigSpec;

/** Config values held in memory: defaults, range and list checks; no file. */
public class ModConfigSpec implements IConfigSpec {
    private boolean loaded;
    private List<ConfigValue<?>> values = List.of();

    /**
     * NeoForge hands the spec its loaded config file here. This stub takes no config and only
     * marks the spec loaded, so each get() returns the default or the last value passed to set().
     */
    @Override
    public void acceptConfig() {
        loaded = true;
    }

    @Override
    public boolean isLoaded() { return loaded; }

    /** Host side: the values in the order they were defined. */
    public List<ConfigValue<?>> values() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private ModConfigSpec built;

        /**
         * The argument is ignored here. NeoForge attaches these lines to the next defined value as
         * a comment in the written config file, while this stub keeps nothing and writes no file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + path.size() + " exist");
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(this, name, def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(this, name, def, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(this, name, def,
                    v -> v instanceof List<?> l && !l.isEmpty() && l.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Missing pop() for " + String.join(".", path));
            built = new ModConfigSpec();
            built.values = List.copyOf(values);
            return built;
        }

        private <V extends ConfigValue<?>> V add(V added) {
            ConfigValue<?> value = added;
            for (ConfigValue<?> v : values)
                if (v.path.equals(value.path)) throw new IllegalArgumentException("Duplicate config value " + String.join(".", value.path));
            if (!value.validator.test(value.defaultValue)) throw new IllegalArgumentException("Invalid default for " + String.join(".", value.path));
            values.add(value);
            return added;
        }
    }

    public static class ConfigValue<T> {
        private final Builder owner;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(Builder owner, String name, T defaultValue, Predicate<Object> validator) {
            this.owner = owner;
            List<String> p = new ArrayList<>(owner.path);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public T get() {
            if (owner.built == null || !owner.built.isLoaded())
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return value;
        }

        /** Rejects values outside the range or failing the list check. */
        public void set(T value) {
            if (!validator.test(value))
                throw new IllegalArgumentException("Invalid value " + value + " for " + String.join(".", path));
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder owner, String name, int def, int min, int max) {
            super(owner, name, def, v -> v instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder owner, String name, double def, double min, double max) {
            super(owner, name, def, v -> v instanceof Double d && d >= min && d <= max);
        }
    }
}
