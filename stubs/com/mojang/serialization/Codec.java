// Stand-in for DataFixerUpper's Codec: turns a value into a tag and back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public interface Codec<A> {
    /**
     * Real codecs take DynamicOps and give DataResult; this returns tags.
     */
    Tag encode(A value);

    A decode(Tag tag);

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public Tag encode(B value) {
                return self.encode(from.apply(value));
            }

            @Override
            public B decode(Tag tag) {
                return to.apply(self.decode(tag));
            }
        };
    }
}
