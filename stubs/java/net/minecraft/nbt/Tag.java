// Stand-in for Minecraft's NBT: a tag writes itself in the stand-in's binary form.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    void write(DataOutput out) throws IOException;
}
