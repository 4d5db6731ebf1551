/*
 * Registers three client commands. /gram and /grammar send the rest of the input to
 * GrammarApi.correctGrammar, whose future completes later, so each branch moves its client work
 * onto the client thread through client.execute. /gramenu only queues the settings screen through
 * GrammarfixMod.requestConfigScreen, which opens it at the end of a later tick.
 */
package com.soldadex.grammarfix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.soldadex.grammarfix.GrammarfixMod;
import com.soldadex.grammarfix.compat.ScreenCompat;
import com.soldadex.grammarfix.network.GrammarApi;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class GrammarCommand {

    private GrammarCommand() {}

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {

        // /gram <text> — shorthand
        dispatcher.register(
            ClientCommandManager.literal("gram")
                .then(
                    ClientCommandManager.argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> GrammarCommand.executeCorrection(
                            ctx.getSource(),
                            StringArgumentType.getString(ctx, "message")))));

        // /grammar <text> — alias
        dispatcher.register(
            ClientCommandManager.literal("grammar")
                .then(
                    ClientCommandManager.argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> GrammarCommand.executeCorrection(
                            ctx.getSource(),
                            StringArgumentType.getString(ctx, "message")))));

        // /gramenu → open config GUI
        dispatcher.register(
            ClientCommandManager.literal("gramenu")
                .executes(ctx -> {
                    final class_310 client = ctx.getSource().getClient();
                    // The current screen is read when the deferred task runs, not when the command
                    // executes, and becomes the parent the settings screen returns to.
                    client.execute(() -> GrammarfixMod.requestConfigScreen(client.field_1755));
                    ctx.getSource().sendFeedback(
                        class_2561.method_43470("§aOpening GrammarFix settings"));
                    return 1;
                }));
    }

    private static int executeCorrection(FabricClientCommandSource source, String original) {
        // The callback may run off the client thread. A null result is the only failure signal
        // checked here.
        GrammarApi.correctGrammar(original).thenAccept(result -> {
            if (result != null) {
                final class_310 client = source.getClient();
                client.execute(() -> {
                    // The corrected text goes to method_1455 on field_1774; the feedback message
                    // calls this a clipboard copy.
                    client.field_1774.method_1455(result);
                    // Opens chat with empty text so the user can paste the result straight in.
                    ScreenCompat.openChat(client, "");
                    source.sendFeedback(class_2561.method_43470("§a✔ Corrected text copied to clipboard. Press Ctrl+V in chat."));
                });
            } else {
                // The error is also sent through client.execute, matching the success path.
                source.getClient().execute(() -> source.sendError(class_2561.method_43470("§c✖ Failed to correct grammar. Check your API key.")));
            }
        });
        // Returns 1 at once, before the correction finishes, so the command's result never
        // reflects whether the API call succeeded.
        return 1;
    }
}
