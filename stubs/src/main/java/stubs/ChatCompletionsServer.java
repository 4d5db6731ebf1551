// Stand-in for the OpenAI chat-completions API on 127.0.0.1: LanguageTool corrects the last message.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.languagetool.JLanguageTool;
import org.languagetool.Languages;
import org.languagetool.rules.RuleMatch;

public final class ChatCompletionsServer {

    private final HttpServer server;
    private final String key;
    private final JLanguageTool languageTool = new JLanguageTool(Languages.getLanguageForShortCode("en-US"));

    // Port 0 picks a free one; requests must carry "Authorization: Bearer <key>".
    public ChatCompletionsServer(int port, String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/chat/completions", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        // A missing or wrong key gets status 401 with only an error message, while the OpenAI
        // API's error object also carries a type and a code.
        Object answer = Map.of("error", Map.of("message", "Incorrect API key provided"));
        int status = 401;
        if (("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            final JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
            final JsonArray messages = request.getAsJsonArray("messages");
            final String text = messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString();
            // The system prompt and the model go unused except that the model name is echoed back,
            // and the reply has no id or usage fields.
            answer = Map.of("model", request.get("model").getAsString(), "choices",
                    List.of(Map.of("message", Map.of("role", "assistant", "content", correct(text)))));
            status = 200;
        }
        final byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    // Takes the first suggestion of each match, from the end of the text back so earlier offsets hold.
    private String correct(String text) throws IOException {
        final StringBuilder corrected = new StringBuilder(text);
        final List<RuleMatch> matches = languageTool.check(text);
        for (int i = matches.size() - 1; i >= 0; i--) {
            final RuleMatch match = matches.get(i);
            if (!match.getSuggestedReplacements().isEmpty()) {
                corrected.replace(match.getFromPos(), match.getToPos(), match.getSuggestedReplacements().get(0));
            }
        }
        return corrected.toString();
    }

    // Arguments: port, key.
    public static void main(String[] args) throws IOException {
        final ChatCompletionsServer server = new ChatCompletionsServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Listening on port " + server.port());
    }
}
