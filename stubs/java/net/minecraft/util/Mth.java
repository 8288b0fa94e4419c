// Stands in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float sin(float value) {
        // Exact; Minecraft's sin and cos use a lookup table.
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }
}
