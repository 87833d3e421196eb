/*
 * Entry point of the mod. The constructor hooks two listeners onto the mod event bus: capability
 * registration, which runs when Forge fires its registration event, and network message
 * registration, which runs during common setup.
 */
package com.galtebex;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.network.ModMessages;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(GalteBex.MOD_ID)
public class GalteBex {

    public static final String MOD_ID = "galtebex";

    private static final Logger LOGGER = LogUtils.getLogger();

    public GalteBex() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ExtraInventoryCapability::register);

        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("GalteBex initialized successfully!");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers ModMessages::register to run later on the main thread, so the log
        // line below is written when the work is queued, not after it finishes.
        event.enqueueWork(ModMessages::register);
        LOGGER.info("GalteBex network messages registered.");
    }
}
