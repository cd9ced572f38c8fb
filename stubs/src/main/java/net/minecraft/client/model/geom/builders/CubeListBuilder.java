// Stand-in for Minecraft's box list builder: each box is {u, v, x, y, z, width, height, depth}.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int u;
    private int v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[]{u, v, x, y, z, width, height, depth});
        return this;
    }
}
