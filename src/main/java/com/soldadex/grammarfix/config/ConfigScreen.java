/*
 * Settings screen that edits the apiKey and model values of the shared Config instance.
 * method_25426 lays out two text fields and two buttons relative to the screen size. Save writes
 * the trimmed values back, calls Config.save and closes. method_25394 draws the title and labels
 * at positions matching that layout. Closing, by Save or Escape, shows the parent screen again.
 */
package com.soldadex.grammarfix.config;

import net.minecraft.class_11908;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private class_342 apiKeyField;
    private class_342 modelField;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("GrammarFix Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // With a width of 400 and a height of 300: centerX is 200 and startY is 100. The key field
        // spans x 100 to 300 at y 100, the buttons sit at y 130 and the model field at y 160.
        final int centerX = this.field_22789 / 2;
        final int startY  = this.field_22790 / 3;
        final Config cfg  = Config.getInstance();

        // API Key field
        apiKeyField = new class_342(field_22793, centerX - 100, startY, 200, 20, class_2561.method_43473());
        apiKeyField.method_47404(class_2561.method_43470("Enter your OpenAI key…"));
        apiKeyField.method_1880(128);
        // Entries are capped at 128 characters, and the field is pre-filled with the stored key.
        apiKeyField.method_1852(cfg.apiKey);
        method_37063(apiKeyField);

        // Save button
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> {
            // modelField is only assigned further down this method, yet it is set before the
            // button can be clicked.
            cfg.apiKey = apiKeyField.method_1882().trim();
            cfg.model  = sanitizeModel(modelField.method_1882());
            Config.save();
            method_25419();
        }).method_46434(centerX - 100, startY + 30, 98, 20).method_46431());

        // Get your free API key button
        method_37063(class_4185.method_46430(class_2561.method_43470("Get your free API key"), btn -> {
            class_156.method_668().method_670(
                "https://1min.ai?referrer_id=YOUR_REFERRER_ID");
        }).method_46434(centerX + 2, startY + 30, 100, 20).method_46431());

        // Model field
        modelField = new class_342(field_22793, centerX - 100, startY + 60, 200, 20, class_2561.method_43473());
        modelField.method_47404(class_2561.method_43470("gpt-4o-mini"));
        modelField.method_1880(64);
        // Shows the resolved model rather than the raw cfg.model value.
        modelField.method_1852(cfg.getResolvedModel());
        method_37063(modelField);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Title
        final int titleX = (this.field_22789 - field_22793.method_27525(this.field_22785)) / 2;
        // The title is centred horizontally: with width 400 and title width 120, titleX is 140. It
        // is drawn at a quarter of the height.
        RenderCompat.drawText(context, field_22793, this.field_22785, titleX, this.field_22790 / 4, 0xFFFFFFFF, true);

        // Labels
        if (field_22793 != null) {
            // Each label sits 12 pixels above its field: at height 300 the labels are at y 88 and
            // 148, above the fields at 100 and 160.
            final int fieldX  = this.field_22789 / 2 - 100;
            final int labelY1 = this.field_22790 / 3 - 12;
            final int labelY2 = this.field_22790 / 3 + 48;
            RenderCompat.drawText(context, field_22793, class_2561.method_43470("API Key"), fieldX, labelY1, 0xFFA0A0A0, true);
            RenderCompat.drawText(context, field_22793, class_2561.method_43470("Model"),   fieldX, labelY2, 0xFFA0A0A0, true);
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Escape closes without saving. Every other key goes to the superclass.
        if (input.comp_4795() == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return super.method_25404(input);
    }

    /**
     * Unsaved edits in the fields are dropped.
     */
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    /**
     * " gpt-4o " becomes "gpt-4o"; null, empty or whitespace-only input falls back to
     * "gpt-4o-mini".
     */
    private String sanitizeModel(String value) {
        if (value == null || value.isBlank()) return "gpt-4o-mini";
        return value.trim();
    }
}
