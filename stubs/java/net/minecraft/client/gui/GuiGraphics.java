// Stand-in for Minecraft's GuiGraphics: records one line for each thing drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final int width, height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() { return width; }
    public int m_280206_() { return height; }

    /**
     * Records a text line instead of drawing, unlike Minecraft's GuiGraphics, which renders the
     * texture region.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        lines.add("blit " + texture + " at " + x + "," + y + " from " + u + "," + v + " size " + w + "x" + h);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, color));
    }

    public void m_280480_(ItemStack stack, int x, int y) { lines.add("item " + stack + " at " + x + "," + y); }

    public void m_280370_(Font font, ItemStack stack, int x, int y) { lines.add("decorations " + stack + " at " + x + "," + y); }
}
