package com.galtebex.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/**
 * A red "+" button for the inventory expansion system.
 * Uses a red background with a white "+" symbol.
 */
public class RedPlusButton extends Button {

    public RedPlusButton(int x, int y, int size, Component tooltipText, Button.OnPress onPress) {
        // The size is used for both width and height, and the button has an empty message because
        // only the drawn "+" is shown.
        super(x, y, size, size, Component.m_237119_(), onPress, f_252438_);
        if (tooltipText != null) {
            this.m_257544_(Tooltip.m_257550_(tooltipText));
        }
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A hidden button draws nothing.
        if (!this.f_93624_) return;

        int x = this.m_252754_();
        int y = this.m_252907_();
        int w = this.m_5711_();
        int h = this.m_93694_();

        // Draw border
        int borderColor = 0xFF5A0000; // dark red border
        // The border is a full fill that the background later covers except for a 1 px edge.
        guiGraphics.m_280509_(x, y, x + w, y + h, borderColor);

        // Draw background
        int bgColor;
        if (!this.f_93623_) {
            bgColor = 0xFF555555; // gray when disabled
        } else if (this.m_198029_()) {
            bgColor = 0xFFFF3333; // bright red on hover
        } else {
            bgColor = 0xFFCC1111; // normal dark red
        }
        guiGraphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, bgColor);

        // Highlight on top-left (like a raised button)
        if (this.f_93623_ && !this.m_198029_()) {
            guiGraphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFE53935); // light red top
            guiGraphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFFE53935); // light red left
        }

        // Draw white "+" symbol
        int plusColor = this.f_93623_ ? 0xFFFFFFFF : 0xFFAAAAAA;
        // Integer halving centres the "+" on even sizes and biases it 1 px up-left on odd sizes.
        int cx = x + w / 2;
        int cy = y + h / 2;
        int plusSize = 3; // arm length

        // Horizontal bar of +
        guiGraphics.m_280509_(cx - plusSize, cy - 1, cx + plusSize, cy + 1, plusColor);
        // Vertical bar of +
        guiGraphics.m_280509_(cx - 1, cy - plusSize, cx + 1, cy + plusSize, plusColor);
    }
}
