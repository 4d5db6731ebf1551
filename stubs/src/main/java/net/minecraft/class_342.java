// Stand-in for the game's text field.
package net.minecraft;

public class class_342 implements class_364, class_4068, class_6379 {

    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {}

    /**
     * The placeholder is dropped here, while the game's text field draws it whenever the field is
     * empty.
     */
    public void method_47404(class_2561 placeholder) {}

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public String toString() {
        return "text field '" + text + "'";
    }
}
