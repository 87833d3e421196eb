// Stand-in for Minecraft's CompoundTag: named ints, strings, compounds and lists, with a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;

/**
 * Values are plain Integers and Strings rather than tag objects, and the binary form is this
 * class's own, not Minecraft's NBT format.
 */
public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void m_128365_(String key, Tag value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public boolean m_128441_(String key) { return containsKey(key); }
    public int m_128451_(String key) { return get(key) instanceof Integer i ? i : 0; }
    public String getString(String key) { return get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key) { return get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override
    public void write(DataOutput out) throws IOException {
        // The entry count is written first, where NBT ends a compound with an end tag.
        out.writeInt(size());
        for (var e : entrySet()) {
            out.writeUTF(e.getKey());
            writeValue(out, e.getValue());
        }
    }

    static void writeValue(DataOutput out, Object value) throws IOException {
        if (value instanceof Integer i) { out.writeByte('I'); out.writeInt(i); }
        else if (value instanceof String s) { out.writeByte('S'); out.writeUTF(s); }
        else { out.writeByte(value instanceof ListTag ? 'L' : 'C'); ((Tag) value).write(out); }
    }

    static Object readValue(DataInput in) throws IOException {
        return switch (in.readByte()) {
            case 'I' -> in.readInt();
            case 'S' -> in.readUTF();
            case 'L' -> ListTag.read(in);
            default -> read(in);
        };
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int n = in.readInt(); n > 0; n--) tag.put(in.readUTF(), readValue(in));
        return tag;
    }
}
