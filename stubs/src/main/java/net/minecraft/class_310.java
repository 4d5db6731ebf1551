// Stand-in for the game client: the open screen, the keyboard and the tasks run at each tick.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public class_437 field_1755;
    public final class_309 field_1774 = new class_309();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Null just clears the screen here; the game's setScreen opens the title screen for null
        // when no world is loaded.
        if (screen != null) screen.init(320, 240);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
