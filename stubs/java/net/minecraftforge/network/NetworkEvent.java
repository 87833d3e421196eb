// Stand-in for Forge's NetworkEvent.Context: work runs at once on the receiving side.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(NetworkDirection getDirection, ServerPlayer getSender) {
        /**
         * Runs now; Forge defers to main thread.
         */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) {}
    }
}
