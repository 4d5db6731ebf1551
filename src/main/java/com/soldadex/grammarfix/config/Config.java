/*
 * Holds the mod's two settings in one shared object, read lazily from a pretty-printed JSON file
 * in the loader's config folder and written back by save. Callers change fields on the object from
 * getInstance directly, and those changes reach the disk only when save runs. Both static methods
 * lock on the class, so loading and writing never overlap.
 */
package com.soldadex.grammarfix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.soldadex.grammarfix.GrammarfixMod;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class Config {

    private static final String DEFAULT_MODEL = "gpt-4o-mini";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(GrammarfixMod.MOD_ID + ".json");

    /**
     * Null until the first getInstance call; after that, every caller gets this same object.
     */
    private static Config instance;

    public String apiKey = "";
    public String model  = DEFAULT_MODEL;

    // Loads the file on the first call; with no file, or one that can't be read, the defaults hold.
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
            if (Files.exists(FILE)) {
                try (Reader reader = Files.newBufferedReader(FILE)) {
                    // Gson builds the object through the implicit no-argument constructor, so
                    // fields absent from the file keep their defaults. An empty file yields null,
                    // which leaves the fresh instance in place.
                    final Config loaded = GSON.fromJson(reader, Config.class);
                    if (loaded != null) instance = loaded;
                } catch (final IOException | JsonParseException e) {
                    GrammarfixMod.LOGGER.error("Could not read {}, using the defaults", FILE, e);
                }
            }
        }
        return instance;
    }

    public static synchronized void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(getInstance()));
        } catch (final IOException e) {
            GrammarfixMod.LOGGER.error("Could not write {}", FILE, e);
        }
    }

    // Blank or missing falls back to gpt-4o-mini, as the model field's placeholder does.
    public String getResolvedModel() {
        // The stored value is trimmed on use: " gpt-4o " resolves to gpt-4o.
        return model == null || model.isBlank() ? DEFAULT_MODEL : model.trim();
    }
}
