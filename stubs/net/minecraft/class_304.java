// Stand-in for Minecraft's key binding: it queues the presses of its key, which host.Host
// makes, and hands them out one at a time.
package net.minecraft;

public class class_304 {
    public final String name;
    public final int code;
    public final String category;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
