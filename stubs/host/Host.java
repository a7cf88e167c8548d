// Stand-in for Fabric Loader and the game client: starts the mod from fabric.mod.json, prints
// its key bindings, then drives the client from commands on standard input (see README.md).
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.Registry;
import net.minecraft.World;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1959;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9779;

public final class Host {
    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }

        Map<String, String> lang = new Gson().fromJson(resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"),
                new TypeToken<Map<String, String>>() {}.getType());
        for (class_304 binding : KeyBindingHelper.REGISTERED) {
            System.out.printf("key binding: %s (%s), key %d%n",
                    lang.getOrDefault(binding.name, binding.name), lang.getOrDefault(binding.category, binding.category), binding.code);
        }

        // Unlike the game client, which has no player or world until one is joined, this sets both
        // up at once, in a plains biome, before any command is read.
        class_310 client = class_310.method_1551();
        class_1657 player = new class_1657();
        World world = new World();
        Registry<class_1959> biomes = world.method_30349().method_30530(class_7924.field_41236);
        class_1959 plains = new class_1959();
        biomes.register(new class_2960("minecraft:plains"), plains);
        world.biome = new class_6880<>(plains);
        client.field_1724 = player;
        client.field_1687 = world;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "fps" -> client.fps = Integer.parseInt(w[1]);
                    case "time" -> world.timeOfDay = Long.parseLong(w[1]);
                    case "biome", "unregistered-biome" -> {
                        class_1959 biome = new class_1959();
                        if (w[0].equals("biome")) biomes.register(new class_2960(w[1]), biome);
                        world.biome = new class_6880<>(biome);
                    }
                    case "player" -> player.pos = vector(w, 1);
                    case "velocity" -> player.velocity = vector(w, 1);
                    case "yaw" -> player.yaw = Float.parseFloat(w[1]);
                    case "ground" -> player.onGround = Boolean.parseBoolean(w[1]);
                    case "ride" -> {
                        class_1297 vehicle = new class_1297();
                        vehicle.pos = vector(w, 1);
                        vehicle.velocity = vector(w, 4);
                        vehicle.yaw = Float.parseFloat(w[7]);
                        player.vehicle = vehicle;
                    }
                    case "dismount" -> player.vehicle = null;
                    case "unload" -> {
                        client.field_1724 = null;
                        client.field_1687 = null;
                    }
                    case "load" -> {
                        client.field_1724 = player;
                        client.field_1687 = world;
                    }
                    case "key" -> {
                        int code = Integer.parseInt(w[1]);
                        for (class_304 binding : KeyBindingHelper.REGISTERED) {
                            if (binding.code == code) binding.press();
                        }
                    }
                    // The game client ends a tick twenty times a second on its own; here tick
                    // listeners run only when this command is read.
                    case "tick" -> ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));
                    // HUD listeners likewise run only on this command, each time with a new draw
                    // context that prints to standard output and an empty tick counter.
                    case "frame" -> {
                        class_332 context = new class_332(System.out);
                        HudRenderCallback.EVENT.listeners().forEach(l -> l.onHudRender(context, new class_9779()));
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("bad command: " + line);
            }
        }
    }

    private static Reader resource(String path) {
        return new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8);
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static class_243 vector(String[] w, int from) {
        return new class_243(Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }
}
