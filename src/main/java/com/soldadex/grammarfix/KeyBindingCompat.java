/*
 * Holds no state or behaviour; the private constructor blocks instantiation.
 */
package com.soldadex.grammarfix;

final class KeyBindingCompat {

    private KeyBindingCompat() {}
}
