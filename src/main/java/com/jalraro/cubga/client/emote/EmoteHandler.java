/*
 * Keeps a static emote registry keyed by registry name. reloadEmotesJson rebuilds it from the WAVE
 * default plus emotes read from a bundled JSON array. Lists of emote names sit alongside it: the
 * client's chosen emotes, universal emotes and per-player UUID lists, which getServerEmotes
 * merges. Two Gson serializers write Emote and EmoteKeyFrame objects to JSON, leaving out values
 * that are zero or equal to a default.
 */
package com.jalraro.cubga.client.emote;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.client.emote.emotes.EmoteWave;
import com.jalraro.cubga.utils.EmoteHelper;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EmoteHandler {

    /**
     * The getter hands out this same BiMap, so callers change the shared table directly.
     */
    private static final BiMap<String, Integer> NAME_TO_ID = HashBiMap.create();
    /**
     * Cleared and refilled by reloadEmotesJson, so lookups between those two steps can miss.
     */
    private static final Map<String, Emote> REGISTRY = new HashMap<>();
    private static final List<String> CLIENT_EMOTES = new ArrayList<>();
    /**
     * Lists per player UUID; getServerEmotes puts these ahead of UNIVERSAL_EMOTES.
     */
    private static final Map<UUID, List<String>> PLAYER_SPECIFIC_EMOTES = new HashMap<>();
    private static final List<String> UNIVERSAL_EMOTES = new ArrayList<>();

    /**
     * Put in the registry first on every reload, so a JSON emote with the same registry name
     * replaces it.
     */
    public static final Emote WAVE = new EmoteWave();

    private static class JsonEmoteSerializer implements JsonSerializer<Emote> {

        @Override
        public JsonElement serialize(Emote emote, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("registryName", emote.getRegistryName());
            jsonObject.addProperty("name", emote.getName());
            jsonObject.addProperty("description", emote.getInfo());
            // Enum names are written in lower case.
            jsonObject.addProperty("category", emote.getCategory().name().toLowerCase());
            jsonObject.addProperty("type", emote.getType().name().toLowerCase());

            int color = emote.getRenderColor();
            // color is written only when it differs from the type's default, so readers must fall
            // back to that default when the key is absent.
            if (color != emote.getType().getDefaultColor()) {
                jsonObject.addProperty("color", color);
            }

            // These getters are called with null, so the output is whatever they return without a
            // specific context.
            jsonObject.addProperty("canUseWhileWalking", emote.canUseWhileWalking(null));
            jsonObject.addProperty("shouldLoop", emote.shouldLoop());
            jsonObject.addProperty("resetOnLastFrame", emote.resetOnLastFrame());
            jsonObject.addProperty("shouldPauseOnLastFrame", emote.shouldPauseOnLastFrame());
            // Frames go through the context, so any adapter registered for the frame type handles
            // each one.
            jsonObject.add("keyFrames", context.serialize(emote.getFrames(null)));

            return jsonObject;
        }

    }

    private static class EmoteKeyFrameSerializer implements JsonSerializer<EmoteKeyFrame> {

        @Override
        public JsonElement serialize(EmoteKeyFrame src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();

            // duration is always written, even when it is zero.
            object.addProperty("duration", src.getDuration());

            addIfNotZero(object, "xOffset", src.getXOffset());
            addIfNotZero(object, "yOffset", src.getYOffset());
            addIfNotZero(object, "zOffset", src.getZOffset());
            addIfNotZero(object, "xRotation", src.getXRotation());
            addIfNotZero(object, "yRotation", src.getYRotation());
            addIfNotZero(object, "zRotation", src.getZRotation());
            addIfNotZero(object, "xOriginOffset", src.getXOriginOffset());
            addIfNotZero(object, "yOriginOffset", src.getYOriginOffset());
            addIfNotZero(object, "zOriginOffset", src.getZOriginOffset());

            addKeyFrame(object, "headFrame", src.getHeadFrame());
            addKeyFrame(object, "bodyFrame", src.getBodyFrame());
            addKeyFrame(object, "leftArmFrame", src.getLeftArmFrame());
            addKeyFrame(object, "rightArmFrame", src.getRightArmFrame());
            addKeyFrame(object, "leftLegFrame", src.getLeftLegFrame());
            addKeyFrame(object, "rightLegFrame", src.getRightLegFrame());

            return object;
        }

        /**
         * Float.equals compares bits, so -0.0F is not equal to 0.0F and is written as -0.0. A null
         * f throws.
         */
        private void addIfNotZero(JsonObject object, final String key, final Float f) {
            if (!f.equals(0.0F)) {
                object.addProperty(key, f);
            }
        }

        private void addKeyFrame(JsonObject object, final String key, KeyFrame keyFrame) {
            // A null part frame is left out; a non-null frame with all values zero is written as
            // an empty object.
            if (keyFrame == null) return;

            JsonObject jsonObject = new JsonObject();

            addIfNotZero(jsonObject, "posX", keyFrame.getPosX());
            addIfNotZero(jsonObject, "posY", keyFrame.getPosY());
            addIfNotZero(jsonObject, "posZ", keyFrame.getPosZ());
            addIfNotZero(jsonObject, "rotX", keyFrame.getRotX());
            addIfNotZero(jsonObject, "rotY", keyFrame.getRotY());
            addIfNotZero(jsonObject, "rotZ", keyFrame.getRotZ());

            object.add(key, jsonObject);
        }
    }

    @SideOnly(Side.CLIENT)
    private static List<Emote> loadEmoteJson() {
        List<Emote> emotes = Lists.newArrayList();

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();

        Reader reader = new InputStreamReader(EmoteHelper.class.getResourceAsStream("/assets/cubga/emotes.json"));
        JsonArray elements;
        try {
            elements = parser.parse(reader).getAsJsonArray();
        } finally {
            // The reader is closed even when parsing throws.
            IOUtils.closeQuietly(reader);
        }

        for (JsonElement element : elements) {
            try {
                JsonEmote emote = gson.fromJson(element, JsonEmote.class);
                emotes.add(emote);
            } catch (Exception e) {
                CUBG.logger().warn("Could not load emote '" + element + "', Skipping", e);
            }
        }

        return emotes;
    }

    public static BiMap<String, Integer> getEmoteTable() {
        return NAME_TO_ID;
    }

    public static Map<UUID, List<String>> getPlayerSpecificEmotes() {
        return PLAYER_SPECIFIC_EMOTES;
    }

    /**
     * Builds a new list each call: the player's own emotes first, then the universal ones.
     * Duplicates are kept, and an unknown UUID gives just the universal list.
     */
    public static List<String> getServerEmotes(UUID id) {
        List<String> emotes = new ArrayList<>();

        List<String> playerSpecificEmotes = PLAYER_SPECIFIC_EMOTES.get(id);
        if (playerSpecificEmotes != null) {
            emotes.addAll(playerSpecificEmotes);
        }

        emotes.addAll(UNIVERSAL_EMOTES);

        return emotes;
    }

    /**
     * Returns the live list, so changes by callers affect setClientEmotes' storage.
     */
    public static List<String> getClientEmotes() {
        return CLIENT_EMOTES;
    }

    /**
     * Order follows HashMap iteration, not the order emotes were loaded.
     */
    public static List<String> getAllEmotes() {
        List<String> emotes = new ArrayList<>();

        REGISTRY.forEach((registryName, emote) -> emotes.add(registryName));

        return emotes;
    }

    @SideOnly(Side.CLIENT)
    public static void reloadEmotesJson() {
        // Later JSON entries with a registry name already present overwrite the earlier one.
        REGISTRY.clear();
        REGISTRY.put(getDefaultEmote().getRegistryName(), getDefaultEmote());

        // Load all the emotes from the JSON
        loadEmoteJson().forEach(emote -> {
            REGISTRY.put(emote.getRegistryName(), emote);
        });
    }

    @SideOnly(Side.CLIENT)
    public static void setClientEmotes(String... emotes) {
        // Replaces the whole list; duplicates in the arguments are kept.
        CLIENT_EMOTES.clear();

        for (int i = 0; i < emotes.length; i++) {
            CLIENT_EMOTES.add(emotes[i]);
        }
    }

    /**
     * Returns null when no emote has that registry name.
     */
    @Nullable
    public static Emote getEmote(String registryName) {
        return REGISTRY.get(registryName);
    }

    public static Emote getDefaultEmote() {
        return WAVE;
    }

}
