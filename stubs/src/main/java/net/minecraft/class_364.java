// Stand-in for the game's element interface.
package net.minecraft;

public interface class_364 {
}
