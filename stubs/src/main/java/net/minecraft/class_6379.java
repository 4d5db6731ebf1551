// Stand-in for the game's selectable interface.
package net.minecraft;

public interface class_6379 {
}
