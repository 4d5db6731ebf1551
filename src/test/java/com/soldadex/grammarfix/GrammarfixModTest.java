/*
 * Drives the mod end to end. start runs a local chat-completions server that accepts only
 * good-key, points the grammarfix.endpoint property at it, writes a settings file and loads the
 * mod once for the whole class. Each test acts through Main.handle or the run helper, then checks
 * the chat lines, the open screen, the clipboard or the saved file.
 */
package com.soldadex.grammarfix;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.soldadex.grammarfix.config.Config;
import com.soldadex.grammarfix.config.ConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.*;

import stubs.ChatCompletionsServer;

// The game loads the mod once; the settings test runs first, while the file read at start holds.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GrammarfixModTest {

    private static final Path FILE = Path.of("config/grammarfix.json");

    @BeforeAll
    static void start() throws Exception {
        final ChatCompletionsServer server = new ChatCompletionsServer(0, "good-key");
        // GrammarApi reads this property on each request, so it must be set before any command
        // sends one.
        System.setProperty("grammarfix.endpoint", "http://127.0.0.1:" + server.port() + "/v1/chat/completions");
        Files.createDirectories(FILE.getParent());
        // The padded model checks trimming: the settings screen is expected to show gpt-4o for "
        // gpt-4o ".
        Files.writeString(FILE, "{\"apiKey\": \"old-key\", \"model\": \" gpt-4o \"}");
        load();
    }

    // Runs a command and waits for the tasks it queues; no chat line may come off the client thread.
    private static String run(String command) throws InterruptedException {
        handle(command);
        // This is counted after handle returns, so a line added during the wait could only come
        // from another thread, which the next assertion forbids.
        final int lines = SOURCE.chat.size();
        // Waits for a queued task for up to 600 polls of 50 ms, about 30 seconds.
        for (int i = 0; i < 600 && CLIENT.tasks.isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(50);
        assertEquals(lines, SOURCE.chat.size());
        // Running the queued tasks on this thread adds the result line, which is then the last
        // chat entry.
        CLIENT.tick();
        return SOURCE.chat.get(SOURCE.chat.size() - 1);
    }

    @Test
    @Order(1)
    void gramenuOpensTheSettingsOnceAndSaveEscapeAndLinkWork() throws Exception {
        final class_437 parent = new class_437(class_2561.method_43470("Parent")) {};
        CLIENT.method_1507(parent);
        assertEquals("§aOpening GrammarFix settings", run("/gramenu"));
        final class_437 screen = assertInstanceOf(ConfigScreen.class, CLIENT.field_1755);
        // A second /gramenu must keep the same screen object open rather than open another.
        run("/gramenu");
        assertSame(screen, CLIENT.field_1755);

        final class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        assertEquals(List.of("GrammarFix Settings", "API Key", "Model"), context.drawn);
        assertEquals("[text field 'old-key', button 'Save', button 'Get your free API key', text field 'gpt-4o']",
                screen.children.toString());

        // Child 2 is the key-link button; pressing it must hand an https address to the
        // operating-system opener.
        handle("click 2");
        assertTrue(class_156.method_668().opened.startsWith("https://"));

        // handle splits on the first two spaces, so field 0 gets "  new-key " and field 3 gets "
        // ". Saving must trim the key and turn the blank model into gpt-4o-mini.
        handle("type 0   new-key ");
        handle("type 3  ");
        handle("click 1");
        assertSame(parent, CLIENT.field_1755);
        assertEquals("{\n  \"apiKey\": \"new-key\",\n  \"model\": \"gpt-4o-mini\"\n}", Files.readString(FILE));

        run("/gramenu");
        // 256 is GLFW's Escape code, which must close the settings and return to the parent
        // screen.
        handle("key 256");
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void gramAndGrammarCopyTheCorrectionAndOpenChat() throws InterruptedException {
        Config.getInstance().apiKey = "good-key";
        for (String[] job : new String[][] {{"/gram i has a apple", "I have an apple"}, {"/grammar she go home", "She goes home"}}) {
            assertEquals("§a✔ Corrected text copied to clipboard. Press Ctrl+V in chat.", run(job[0]));
            assertEquals(job[1], CLIENT.field_1774.getClipboard());
            assertEquals("", assertInstanceOf(class_408.class, CLIENT.field_1755).text);
        }
    }

    @Test
    void blankOrWrongKeyReportsTheFailure() throws InterruptedException {
        for (String key : new String[] {"", "wrong-key"}) {
            Config.getInstance().apiKey = key;
            // The empty key fails before any request is sent, and wrong-key gets 401 from the
            // server. Both must give the same red message and open no screen.
            assertEquals("§c✖ Failed to correct grammar. Check your API key.", run("/gram i has a apple"));
            assertNull(CLIENT.field_1755);
        }
    }
}
