// Stand-in for Minecraft's entity: the state that host.Host sets, read back by the overlay.
package net.minecraft;

/**
 * Unlike Minecraft's abstract entity, it takes no constructor arguments; its state is set through
 * public fields.
 */
public class class_1297 {
    public class_243 pos = new class_243(0, 0, 0);
    public class_243 velocity = new class_243(0, 0, 0);
    public float yaw;
    public class_1297 vehicle;
    public boolean onGround;

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public BlockPos method_24515() {
        return new BlockPos((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public boolean method_24828() {
        return onGround;
    }
}
