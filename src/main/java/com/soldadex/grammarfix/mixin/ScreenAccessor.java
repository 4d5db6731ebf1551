/*
 * Mixin invoker that exposes method_37063 of class_437, taking and returning a child bounded by
 * class_364, class_4068 and class_6379.
 */
package com.soldadex.grammarfix.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T grammarfix$callAddDrawableChild(T child);
}
