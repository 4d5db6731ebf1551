// Stand-in for the game's draw context: prints each text drawn and keeps it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    public final List<String> drawn = new ArrayList<>();

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return;
        drawn.add(text.getString());
        System.out.println("  draws '" + text.getString() + "' at " + x + "," + y);
    }
}
