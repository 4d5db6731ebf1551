// Stand-in for the game's drawable interface.
package net.minecraft;

public interface class_4068 {
}
