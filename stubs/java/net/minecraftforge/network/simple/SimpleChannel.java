// Stand-in for Forge's SimpleChannel: each message is encoded, decoded and handled on the other side of the integrated game.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // Unlike Forge, the index is ignored as the discriminator; a class registered twice keeps
        // its last entry.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    public <M> void sendToServer(M message) {
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().server));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is ignored; Forge sends to it, while here the message is handled at once.
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null || type.direction().filter(d -> d != context.getDirection()).isPresent()) {
            throw new IllegalStateException(name + " cannot send " + message.getClass().getSimpleName() + " " + context.getDirection());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.encoder().accept(message, buffer);
        type.handler().accept(type.decoder().apply(buffer), () -> context);
    }
}
