// Stand-in for Minecraft's integrated game: loads the mod, logs one player in and plays the actions read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private static final ResourceLocation WIDGETS = new ResourceLocation("textures/gui/widgets.png");
    private final Level serverLevel = new Level(false), clientLevel = new Level(true);
    public final Minecraft mc;

    public Main() throws Exception {
        ModLoader.load();
        mc = new Minecraft();
        mc.server = new ServerPlayer(serverLevel);
        join(new PlayerEvent.PlayerLoggedInEvent(mc.server));
    }

    /**
     * Unlike Minecraft's Main, which reads launch options and starts the client window, this
     * ignores its arguments and plays one action per line of standard input until input ends or a
     * line reads quit. A RuntimeException from an action is printed and the loop goes on.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                System.out.println(game.exec(line));
            } catch (RuntimeException e) {
                System.out.println("cannot: " + e);
            }
        }
    }

    /** A new client player (as after login, respawn or a dimension change), then the server's event. */
    private void join(PlayerEvent event) {
        mc.f_91074_ = new LocalPlayer(clientLevel);
        mc.f_91074_.creative = mc.server.creative;
        mc.m_91152_(null);
        MinecraftForge.EVENT_BUS.post(event);
    }

    private ServerPlayer replaceServerPlayer() {
        ServerPlayer old = mc.server;
        mc.server = new ServerPlayer(serverLevel);
        mc.server.creative = old.creative;
        return old;
    }

    /** Plays one action; server-side changes reach the client's menu afterwards. */
    public String exec(String line) {
        String[] w = line.trim().split("\\s+");
        LocalPlayer player = mc.f_91074_;
        ServerPlayer server = mc.server;
        String out = switch (w[0]) {
            case "open" -> {
                // As E from the world: the inventory screen, which sends a creative player on to the creative screen.
                mc.m_91152_(null);
                mc.m_91152_(new InventoryScreen(player));
                yield screen();
            }
            case "close" -> {
                mc.m_91152_(null);
                yield screen();
            }
            case "tab" -> {
                if (!(mc.f_91080_ instanceof CreativeModeInventoryScreen creative)) yield "no creative screen is open";
                creative.selectTab(w[1].equals("inventory"));
                yield "tab " + w[1];
            }
            case "click" -> (mc.f_91080_ != null && mc.f_91080_.mouseClicked(num(w, 1), num(w, 2), 0) ? "pressed; " : "nothing pressed; ") + screen();
            case "scroll" -> {
                for (int i = 0; i < Math.abs(num(w, 1)); i++) scroll(Math.signum(num(w, 1)));
                yield "selected slot " + player.m_150109_().f_35977_ + ", holding " + server.m_6844_(EquipmentSlot.MAINHAND);
            }
            case "render" -> render(num(w, 1), num(w, 2));
            case "give" -> {
                Slot slot = server.f_36095_.f_38839_.get(num(w, 1));
                ItemStack stack = stack(w, 2);
                if (!slot.m_5857_(stack)) yield "slot " + w[1] + " refuses " + stack;
                slot.m_5852_(stack);
                yield "gave " + stack + " to slot " + w[1];
            }
            case "hold" -> {
                server.m_8061_(EquipmentSlot.MAINHAND, stack(w, 1));
                yield "holding " + server.m_6844_(EquipmentSlot.MAINHAND);
            }
            case "shift" -> {
                server.f_36095_.shiftClick(server, num(w, 1));
                yield slots();
            }
            case "slots" -> slots();
            case "gamemode" -> {
                server.creative = player.creative = w[1].equals("creative");
                yield "gamemode " + w[1];
            }
            case "jump" -> {
                server.onGround = false;
                yield "jumped; gliding " + server.m_36319_();
            }
            case "tick" -> {
                for (int i = 0; i < num(w, 1); i++) {
                    server.tick();
                    if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
                }
                StringBuilder s = new StringBuilder("gliding " + server.m_21255_() + ", " + server.m_21256_() + " ticks");
                for (Slot slot : server.f_36095_.f_38839_) {
                    if (slot.m_7993_().m_150930_(Items.f_42741_)) s.append(", elytra in slot ").append(slot.f_40219_).append(" damage ").append(slot.m_7993_().getDamageValue());
                }
                yield s.toString();
            }
            case "die" -> {
                ServerPlayer old = replaceServerPlayer();
                old.invalidateCaps();
                join(new PlayerEvent.Clone(mc.server, old));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(mc.server));
                yield "died and respawned";
            }
            case "dimension" -> {
                join(new PlayerEvent.PlayerChangedDimensionEvent(server));
                yield "changed dimension";
            }
            case "relog" -> {
                CompoundTag saved = replaceServerPlayer().save();
                mc.server.load(saved);
                join(new PlayerEvent.PlayerLoggedInEvent(mc.server));
                yield "logged out and in again";
            }
            default -> "unknown action: " + line;
        };
        mc.syncMenu();
        return out;
    }

    private static int num(String[] w, int i) { return w.length > i ? Integer.parseInt(w[i]) : 0; }

    private static ItemStack stack(String[] w, int i) { return new ItemStack(Items.byName(w[i]), w.length > i + 1 ? num(w, i + 1) : 1); }

    private String screen() { return mc.f_91080_ == null ? "no screen open" : mc.f_91080_.getClass().getSimpleName() + " open"; }

    /** Vanilla's wheel: the Forge event first, then the 9-slot selection, told to the server. */
    private void scroll(double delta) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)) || mc.f_91080_ != null) return;
        mc.f_91074_.m_150109_().swapPaint(delta);
        // The selected slot is copied straight onto the server player, where the real client sends
        // it to the server in a packet.
        mc.server.m_150109_().f_35977_ = mc.f_91074_.m_150109_().f_35977_;
    }

    private String slots() {
        StringBuilder s = new StringBuilder();
        for (Slot slot : mc.server.f_36095_.f_38839_) {
            if (slot.m_6657_()) s.append(slot.f_40219_).append(' ').append(slot.m_7993_()).append(slot.m_6659_() ? " active" : " inactive").append('\n');
        }
        return s.append("held: ").append(mc.server.m_6844_(EquipmentSlot.MAINHAND)).toString();
    }

    /** One frame: the open screen, or else the HUD and the player model. */
    private String render(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_88315_(g, mouseX, mouseY, 0);
        } else {
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, 0, overlay.type())) && overlay == VanillaGuiOverlay.HOTBAR) vanillaHotbar(g);
            }
            // Unlike the game, the player model is drawn into the same frame as the HUD, with the
            // default skin renderer.
            mc.skins.get("default").render(mc.f_91074_, type -> new VertexConsumer(g.lines, type.texture(), false));
        }
        return String.join("\n", g.lines);
    }

    private void vanillaHotbar(GuiGraphics g) {
        Inventory inventory = mc.f_91074_.m_150109_();
        int x = g.m_280182_() / 2 - 91, y = g.m_280206_() - 22;
        g.m_280218_(WIDGETS, x, y, 0, 0, 182, 22);
        g.m_280218_(WIDGETS, x - 1 + inventory.f_35977_ * 20, y - 1, 0, 22, 24, 24);
        for (int i = 0; i < 9; i++) {
            if (!inventory.m_8020_(i).m_41619_()) g.m_280480_(inventory.m_8020_(i), x + 3 + i * 20, y + 3);
        }
    }
}
