// Stand-in for Minecraft's Component: with no lang file shipped, a translatable text shows its fallback.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }

    static Component m_237110_(String key, String fallback) { return () -> fallback; }

    static Component m_237119_() { return () -> ""; }
}
