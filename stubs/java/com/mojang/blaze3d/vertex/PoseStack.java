// Stands in for Mojang's PoseStack: the stand-in's poses are all the identity, so one pose serves.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final Pose pose = new Pose();

    public void pushPose() {
    }

    public void popPose() {
    }

    public Pose last() {
        return pose;
    }

    public static final class Pose {
    }
}
