// Stand-in for Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher.Node;
import com.mojang.brigadier.arguments.StringArgumentType;

public final class ClientCommandManager {

    public static Node<FabricClientCommandSource> literal(String name) {
        return new Node<>(name, null);
    }

    /**
     * Accepts only StringArgumentType in this stub, unlike Fabric API, which takes any
     * ArgumentType.
     */
    public static Node<FabricClientCommandSource> argument(String name, StringArgumentType type) {
        return new Node<>(name, type);
    }
}
