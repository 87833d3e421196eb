// Stand-in for Minecraft's client: its player, game mode, screen, font and player renderers, beside the integrated server's player.
package net.minecraft.client;

import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Font f_91062_ = new Font();
    public final Map<String, PlayerRenderer> skins = Map.of("default", new PlayerRenderer("wide"), "slim", new PlayerRenderer("slim"));
    /** The integrated server's player for this client. */
    public ServerPlayer server;

    public Minecraft() {
        instance = this;
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(skins, new EntityModelSet()));
    }

    public static Minecraft m_91087_() { return instance; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // The old screen is not told it was removed, unlike Minecraft's setScreen.
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** Vanilla's container sync: the client's inventory menu takes the server menu's stacks. */
    public void syncMenu() {
        List<Slot> from = server.f_36095_.f_38839_, to = f_91074_.f_36095_.f_38839_;
        for (int i = 0; i < Math.min(from.size(), to.size()); i++) to.get(i).m_5852_(from.get(i).m_7993_().m_41777_());
    }
}
