// Stand-in for Minecraft: not the mod's own code.
package com.mojang.blaze3d.vertex;

/** Plain: transforms are not applied to the recorded draw calls. */
public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(float x, float y, float z) {
    }

    public void scale(float x, float y, float z) {
    }
}
