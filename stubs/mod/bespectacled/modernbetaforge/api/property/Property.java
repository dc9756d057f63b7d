// Stand-in for the host terrain mod's typed generator setting properties, which no registry serves here: a default and how a saved value is read.
package mod.bespectacled.modernbetaforge.api.property;

import java.util.Arrays;
import java.util.function.Function;

import com.google.gson.JsonElement;

public class Property<T> {
    public final T defaultValue;
    private final Function<JsonElement, T> reader;

    private Property(T defaultValue, Function<JsonElement, T> reader) {
        this.defaultValue = defaultValue;
        this.reader = reader;
    }

    public T read(JsonElement saved) {
        return this.reader.apply(saved);
    }

    public static Property<Integer> ofInt(int defaultValue) {
        return new Property<>(defaultValue, JsonElement::getAsInt);
    }

    public static Property<Float> ofFloat(float defaultValue) {
        return new Property<>(defaultValue, JsonElement::getAsFloat);
    }

    public static Property<Boolean> ofBoolean(boolean defaultValue) {
        return new Property<>(defaultValue, JsonElement::getAsBoolean);
    }

    /**
     * One of a list of ids; a saved id outside the list gives the default.
     */
    public static Property<String> ofList(String defaultValue, String... ids) {
        return new Property<>(
            defaultValue,
            saved -> Arrays.asList(ids).contains(saved.getAsString()) ? saved.getAsString() : defaultValue
        );
    }
}
