// Stand-in for the game's chat screen, opened with a text.
package net.minecraft;

public class class_408 extends class_437 {

    public final String text;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.text = text;
    }
}
