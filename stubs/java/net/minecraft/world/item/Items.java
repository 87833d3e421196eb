// Stand-in for Minecraft's Items: the elytra and two plain items to try with.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Item f_42741_ = add(new Item("elytra", 1, 432));
    public static final Item STONE = add(new Item("stone", 64, 0));
    public static final Item DIAMOND = add(new Item("diamond", 64, 0));

    private static Item add(Item item) {
        BY_NAME.put(item.id.path(), item);
        return item;
    }

    public static Item byName(String name) {
        Item item = BY_NAME.get(name.replace("minecraft:", ""));
        // Unknown names throw in this stub, whereas Minecraft's item registry falls back to air.
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }
}
