// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no window, unlike Forge's event, which also offers getWindow().
 */
public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics graphics;
    private final float partialTick;
    private final NamedGuiOverlay overlay;

    public RenderGuiOverlayEvent(GuiGraphics graphics, float partialTick, NamedGuiOverlay overlay) {
        this.graphics = graphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() { return graphics; }
    public float getPartialTick() { return partialTick; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics graphics, float partialTick, NamedGuiOverlay overlay) { super(graphics, partialTick, overlay); }
    }
}
