// Stand-in for the game's util: the operating system prints a link, as no browser runs here.
package net.minecraft;

public final class class_156 {

    private static final class_158 OPERATING_SYSTEM = new class_158();

    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    public static final class class_158 {

        public String opened;

        public void method_670(String url) {
            opened = url;
            System.out.println("[browser] " + url);
        }
    }
}
