/*
 * Asks a chat-completions endpoint to rewrite a text and hands back the answer asynchronously.
 * Each call reads the key and model from the shared Config, builds a body of a system message and
 * a user message with Gson, and posts it through one shared HttpClient. It then turns the response
 * into the first choice's trimmed content, and any failure after sending is logged and mapped to
 * null inside the future itself.
 */
package com.soldadex.grammarfix.network;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.soldadex.grammarfix.GrammarfixMod;
import com.soldadex.grammarfix.config.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class GrammarApi {

    private static final String PROMPT = "Correct the grammar and spelling of the user's text. Answer with the corrected text only.";
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private GrammarApi() {}

    /** Completes with the corrected text, or with null on any failure; never exceptionally. */
    public static CompletableFuture<String> correctGrammar(String text) {
        final Config cfg = Config.getInstance();
        // A blank key skips the network entirely, so callers see the same null as for a rejected
        // key.
        if (cfg.apiKey == null || cfg.apiKey.isBlank()) {
            return CompletableFuture.completedFuture(null);
        }
        // Map.of rejects null values, so a null text throws here at once instead of completing the
        // future.
        final String body = new Gson().toJson(Map.of("model", cfg.getResolvedModel(), "messages", List.of(
                Map.of("role", "system", "content", PROMPT), Map.of("role", "user", "content", text))));
        // The system property grammarfix.endpoint points requests at another server.
        final String endpoint = System.getProperty("grammarfix.endpoint", "https://api.openai.com/v1/chat/completions");
        final HttpRequest request = HttpRequest.newBuilder(URI.create(endpoint))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + cfg.apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> {
                    // Any status but 200 is a failure; the answer is the first choice's message content.
                    if (response.statusCode() != 200) {
                        // This exception reaches exceptionally wrapped in a CompletionException,
                        // so the log shows both the status and the server's error body.
                        throw new IllegalStateException("HTTP " + response.statusCode() + ": " + response.body());
                    }
                    // A body that lacks choices, message or content throws here and ends in null
                    // the same way.
                    return JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("choices")
                            .get(0).getAsJsonObject().getAsJsonObject("message").get("content").getAsString().trim();
                })
                .exceptionally(e -> {
                    GrammarfixMod.LOGGER.error("Grammar correction failed", e);
                    return null;
                });
    }
}
