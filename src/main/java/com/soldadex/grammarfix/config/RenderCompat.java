package com.soldadex.grammarfix.config;

import java.lang.reflect.Method;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Reflection helper that draws text through whichever drawText overload is available. */
final class RenderCompat {

    // drawText(renderer, text, x, y, color, shadow) and drawText(renderer, text, x, y, color)
    private static final Method DRAW_TEXT_WITH_SHADOW_METHOD = findDrawTextWithShadow();
    /**
     * Both lookups run once at class load. A null means no public method with that name and
     * signature was found, and the matching path is skipped.
     */
    private static final Method DRAW_TEXT_METHOD            = findDrawText();

    private RenderCompat() {}

    private static Method findDrawTextWithShadow() {
        try {
            final Method method = class_332.class.getMethod(
                    "method_51439",
                    class_327.class,
                    class_2561.class,
                    int.class,
                    int.class,
                    int.class,
                    boolean.class);
            method.setAccessible(true);
            return method;
        } catch (final ReflectiveOperationException ignored) {
            return null;
        }
    }

    private static Method findDrawText() {
        try {
            final Method method = class_332.class.getMethod(
                    "drawText",
                    class_327.class,
                    class_2561.class,
                    int.class,
                    int.class,
                    int.class);
            method.setAccessible(true);
            return method;
        } catch (final ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Draws through whichever overload works and returns silently when neither does.
     */
    static void drawText(final class_332 context,
                         final class_327 renderer,
                         final class_2561 text,
                         final int x,
                         final int y,
                         final int color,
                         final boolean shadow) {
        // Draw the shadow in one call when the shadow overload exists.
        if (renderWithShadow(context, renderer, text, x, y, color, shadow)) return;

        // Otherwise fake the shadow with black copies offset by one pixel, then draw the text itself.
        if (shadow) {
            // Fallback shadow: two opaque black copies are drawn first, so the real text lands on top.
            // With x=10 and y=20 the copies go to (11,20) and (10,21).
            renderWithoutShadow(context, renderer, text, x + 1, y,     0xFF000000);
            renderWithoutShadow(context, renderer, text, x,     y + 1, 0xFF000000);
        }
        renderWithoutShadow(context, renderer, text, x, y, color);
    }

    private static boolean renderWithShadow(final class_332 context,
                                            final class_327 renderer,
                                            final class_2561 text,
                                            final int x,
                                            final int y,
                                            final int color,
                                            final boolean shadow) {
        // Only tried when a shadow is requested, which is why true is passed below instead of the
        // shadow argument.
        if (!shadow || DRAW_TEXT_WITH_SHADOW_METHOD == null) return false;
        try {
            DRAW_TEXT_WITH_SHADOW_METHOD.invoke(context, renderer, text, x, y, color, true);
            return true;
        } catch (final ReflectiveOperationException ignored) {
            // fall through to the overload without shadow
            return false;
        }
    }

    private static void renderWithoutShadow(final class_332 context,
                                             final class_327 renderer,
                                             final class_2561 text,
                                             final int x,
                                             final int y,
                                             final int color) {
        // Without the plain overload nothing is drawn, fake shadow included; reflective call
        // failures are swallowed.
        if (DRAW_TEXT_METHOD == null) return; // neither overload found — drop silently
        try {
            DRAW_TEXT_METHOD.invoke(context, renderer, text, x, y, color);
        } catch (final ReflectiveOperationException ignored) {
            // ignore
        }
    }
}
