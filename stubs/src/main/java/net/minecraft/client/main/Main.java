// Stand-in for the game and Fabric Loader: loads the mod, then runs the client on lines of input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.*;

public final class Main {

    public static final class_310 CLIENT = class_310.method_1551();
    public static final FabricClientCommandSource SOURCE = new FabricClientCommandSource();
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

    // Reads input on another thread and takes one line a tick, so what a line opens is there for the next.
    public static void main(String[] args) throws Exception {
        load();
        final Queue<String> lines = new ConcurrentLinkedQueue<>();
        final Thread input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        input.start();
        class_437 shown = null;
        while (input.isAlive() || !lines.isEmpty()) {
            final String line = lines.poll();
            if (line != null) handle(line);
            CLIENT.tick();
            if (line != null || CLIENT.field_1755 != shown) {
                shown = CLIENT.field_1755;
                System.out.println("[screen] " + (shown == null ? "none" : shown.getClass().getSimpleName()));
                if (shown != null) {
                    shown.method_25394(new class_332(), 0, 0, 0);
                    for (int i = 0; i < shown.children.size(); i++) System.out.println("  [" + i + "] " + shown.children.get(i));
                }
            }
            Thread.sleep(50);
        }
    }

    // Creates the client entrypoints of fabric.mod.json, then registers the client commands.
    public static void load() throws Exception {
        // Only client entrypoints run here, each made through its no-argument constructor; Fabric
        // Loader also runs the main entrypoints before them.
        try (InputStreamReader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        // Listeners get null as the registry access here, where Fabric API passes a real one.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(DISPATCHER, null));
    }

    // "/..." runs a command as chat does; "type N text", "click N" and "key CODE" act on the screen.
    public static void handle(String line) {
        final class_437 screen = CLIENT.field_1755;
        final String[] words = line.split(" ", 3);
        try {
            if (line.startsWith("/")) {
                // Here an open chat screen is closed before the command runs, while the game's
                // chat screen closes itself after sending.
                if (screen instanceof class_408) CLIENT.method_1507(null);
                DISPATCHER.execute(line.substring(1), SOURCE);
            } else {
                final int n = Integer.parseInt(words[1]);
                switch (words[0]) {
                    case "type" -> ((class_342) screen.children.get(n)).method_1852(words.length > 2 ? words[2] : "");
                    case "click" -> ((class_4185) screen.children.get(n)).method_25306();
                    case "key" -> screen.method_25404(new class_11908(n));
                    default -> throw new IllegalArgumentException(line);
                }
            }
        } catch (RuntimeException e) {
            SOURCE.sendError(class_2561.method_43470("§c" + e));
        }
    }
}
