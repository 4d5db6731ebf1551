package com.soldadex.grammarfix;

import com.soldadex.grammarfix.command.GrammarCommand;
import com.soldadex.grammarfix.config.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GrammarfixMod implements ClientModInitializer {

    public static final String MOD_ID = "grammarfix";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    /**
     * Guards pendingParent and configOpenQueued, which requestConfigScreen may set from a
     * different thread than the tick handler reading them.
     */
    private static final Object CONFIG_REQUEST_LOCK = new Object();

    private static class_437 pendingParent;
    private static boolean configOpenQueued;

    @Override
    public void onInitializeClient() {
        // Register the /gram, /grammar and /gramenu commands
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            GrammarCommand.register(dispatcher));

        // Drain the pending config-open flag on the client thread every tick
        // and open the settings screen if a request was queued.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_437 parent = null;
            boolean shouldOpen;
            // Flag and parent are read and cleared together, so each request opens once with its
            // own parent; the screen itself opens outside the lock.
            synchronized (CONFIG_REQUEST_LOCK) {
                shouldOpen = configOpenQueued;
                if (shouldOpen) {
                    configOpenQueued = false;
                    parent = pendingParent;
                    pendingParent = null;
                }
            }
            if (shouldOpen) {
                openConfigScreen(client, parent);
            }
        });
    }

    /**
     * Queues the config screen to open at the end of the next client tick.
     *
     * @param parent the screen to return to when the config screen is closed
     */
    public static void requestConfigScreen(class_437 parent) {
        synchronized (CONFIG_REQUEST_LOCK) {
            // A second request before the next tick replaces the parent; only the latest one
            // opens.
            pendingParent = parent;
            configOpenQueued = true;
        }
    }

    /**
     * Opens the config screen unless it is already showing.
     */
    private static void openConfigScreen(class_310 client, class_437 parent) {
        // Returns early so repeated requests don't stack a new config screen on an open one.
        if (client.field_1755 instanceof ConfigScreen) {
            return;
        }
        client.method_1507(new ConfigScreen(parent));
    }
}
