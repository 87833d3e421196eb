// Stand-in for Minecraft's AbstractWidget: a click presses it only when visible and active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x, y;
    private final int width, height;
    protected final Component message;
    public boolean f_93624_ = true, f_93623_ = true;
    private boolean hovered;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public boolean m_198029_() { return hovered; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    private boolean over(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        hovered = over(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
        if (hovered && tooltip != null) graphics.lines.add("tooltip " + tooltip.message().getString());
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /**
     * This stub ignores the button argument and plays no sound, whereas Minecraft's widget accepts
     * only valid buttons (left by default) and plays the click sound.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!f_93624_ || !f_93623_ || !over(mouseX, mouseY)) return false;
        onClick();
        return true;
    }

    protected abstract void onClick();
}
