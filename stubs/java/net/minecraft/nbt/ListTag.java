// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/**
 * May mix value types, unlike Minecraft's, which holds one element type.
 */
public class ListTag extends ArrayList<Object> implements Tag {
    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(size());
        for (Object value : this) CompoundTag.writeValue(out, value);
    }

    static ListTag read(DataInput in) throws IOException {
        ListTag list = new ListTag();
        for (int n = in.readInt(); n > 0; n--) list.add(CompoundTag.readValue(in));
        return list;
    }
}
