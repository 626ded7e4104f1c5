// Stand-in for Minecraft's block state Property: a named value with a fixed set of choices.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    /** The first choice is the one a new block state starts with. */
    public List<T> getPossibleValues() {
        return values;
    }

    /** The choice written as this text, if there is one. */
    public Optional<T> getValue(String text) {
        return values.stream().filter(v -> v.toString().equals(text)).findFirst();
    }
}
