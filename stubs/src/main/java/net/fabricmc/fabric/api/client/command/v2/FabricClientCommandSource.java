// Stand-in for Fabric API's client command source: keeps the chat lines and prints them.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FabricClientCommandSource {

    public final List<String> chat = new CopyOnWriteArrayList<>();

    public class_310 getClient() {
        return class_310.method_1551();
    }

    public void sendFeedback(class_2561 message) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    public void sendError(class_2561 message) {
        sendFeedback(message);
    }
}
