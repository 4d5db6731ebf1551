// Stand-in for Brigadier's greedy string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher;

public final class StringArgumentType {

    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandDispatcher.Context<?> context, String name) {
        // An unknown name gives null here, while Brigadier's getString throws
        // IllegalArgumentException.
        return context.arguments.get(name);
    }
}
