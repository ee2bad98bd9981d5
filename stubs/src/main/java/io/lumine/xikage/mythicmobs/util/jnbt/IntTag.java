/* Stand-in for the skill engine's integer NBT tag. */
package io.lumine.xikage.mythicmobs.util.jnbt;

public class IntTag {
    private final int value;

    public IntTag(int value) { this.value = value; }

    public Integer getValue() { return value; }
}
