package com.soldadex.grammarfix.compat;

import net.minecraft.class_310;
import net.minecraft.class_408;

public final class ScreenCompat {

    private ScreenCompat() {}

    /** Opens the chat screen holding the given text. */
    public static void openChat(final class_310 client, final String text) {
        client.method_1507(new class_408(text));
    }
}
