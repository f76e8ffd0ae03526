/*
 * Fetches each player's kill and win counts from an HTTP stats service and caches them per player.
 * get creates an instance on first use, and creating one queues a fetch at once. Every fetch runs
 * on a single background thread, makes one request per stat, and writes into volatile fields that
 * callers read. The kill and win getters queue a new fetch once the last finished fetch is 60
 * seconds old. REQUESTED_STATS allows at most one queued fetch per player, and the status fields
 * tell callers whether a value is fresh, pending, missing or left over from before a failure.
 */
package com.jalraro.cubga.utils;

import com.jalraro.cubga.CUBG;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import static com.jalraro.cubga.utils.PlayerStats.FetchStatus.*;

public class PlayerStats {
    /**
     * One worker thread, so fetches run one at a time in the order they were queued.
     */
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor(task -> new Thread(task, "cubga_stats"));
    // The stats service; the cubga.stats.url property points it elsewhere, for example at a local stand-in.
    private static final String URL = System.getProperty("cubga.stats.url", "https://api.stats.example/api/?type=%s&uuid=%s");
    /**
     * 60,000 ms between refetches.
     */
    private static final long MAX_STATS_TIME = 60 * 1000;
    /**
     * Concurrent because callers add to it and the worker thread removes from it.
     */
    private static final Set<UUID> REQUESTED_STATS = ConcurrentHashMap.newKeySet();
    /**
     * Entries are added by get and never removed.
     */
    private static final Map<UUID, PlayerStats> STATS_CACHE = new HashMap<>();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(POOL::shutdown));
    }

    private UUID uuid;
    private volatile int kills, wins;
    private volatile FetchStatus killsStatus, winsStatus;
    /**
     * 0 makes hasExpired true until the first fetch finishes.
     */
    private volatile long time;

    private PlayerStats(UUID uuid) {
        this.uuid = uuid;
        this.kills = 0;
        this.wins = 0;
        this.killsStatus = NOT_SENT;
        this.winsStatus = NOT_SENT;
        this.time = 0;
        // Until this fetch ends, getKills and getWins keep calling update, and the REQUESTED_STATS
        // check drops those calls.
        this.update();
    }

    private static Pair<Integer, FetchStatus> read(Type type, UUID uuid) {
        // Dashes are removed, so 123e4567-e89b-12d3-a456-426614174000 is sent as
        // 123e4567e89b12d3a456426614174000.
        String url = String.format(URL, type.urlType, uuid.toString().replaceAll("-", ""));

        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(new HttpGet(url))) {
            String json = IOUtils.toString(response.getEntity().getContent(), Charset.defaultCharset());
            JsonParser parser = new JsonParser();

            JsonObject element = parser.parse(json).getAsJsonObject();

            // The response is expected to look like {"status": bool, "detail": ...}; on false,
            // detail is a message, and only "Not Found" (any case) counts as NOTHING_FOUND.
            boolean status = element.get("status").getAsBoolean();
            JsonElement details = element.get("detail");

            if (!status) {
                String detailString = details.getAsString();
                return new ImmutablePair<>(0, "Not Found".equalsIgnoreCase(detailString)
                        ? NOTHING_FOUND : CONNECTION_FAILED);
            }

            JsonArray array = details.getAsJsonArray();

            // Only the first array entry is read.
            JsonObject player = array.get(0).getAsJsonObject();

            return new ImmutablePair<>(player.get(type.jsonName).getAsInt(), SUCCESS);
        } catch (Exception exc) {
            CUBG.logger().error("Could not retrieve data from '" + url + "'", exc);
            return new ImmutablePair<>(0, CONNECTION_FAILED);
        }
    }

    public static PlayerStats get(UUID playerId) {
        return STATS_CACHE.computeIfAbsent(playerId, PlayerStats::new);
    }

    public void update() {
        update(null);
    }

    public void update(@Nullable Runnable onUpdate) {
        // a request for this player is already pending
        if (!REQUESTED_STATS.add(uuid))
            return;

        // Statuses change to WAITING only when the worker starts the task, not when it is queued.
        POOL.execute(() -> {
            this.killsStatus = WAITING;
            this.winsStatus = WAITING;

            Pair<Integer, FetchStatus> kills = read(Type.KILLS, uuid);
            Pair<Integer, FetchStatus> wins = read(Type.WINS, uuid);

            // NOTHING_FOUND resets the value to 0, other failures keep the old value, and only
            // SUCCESS stores a new one; with 5 kills stored and a failed request, kills stays 5
            // and the status reads CONNECTION_FAILED.
            this.kills = kills.getRight() == NOTHING_FOUND ? 0
                    : kills.getRight() != SUCCESS ? this.kills : kills.getLeft();

            this.wins = wins.getRight() == NOTHING_FOUND ? 0
                    : wins.getRight() != SUCCESS ? this.wins : wins.getLeft();

            this.killsStatus = kills.getRight();
            this.winsStatus = wins.getRight();

            // Set even after a failure, so a failed fetch is retried only after another 60
            // seconds.
            this.time = System.currentTimeMillis();

            // Removed before the callback runs, so the callback can queue a new fetch for the same
            // player.
            REQUESTED_STATS.remove(uuid);

            // Runs on the worker thread.
            if (onUpdate != null) onUpdate.run();
        });
    }

    public UUID getUUID() {
        return uuid;
    }

    public int getKills() {
        if (hasExpired()) update();
        return kills;
    }

    public int getWins() {
        if (hasExpired()) update();
        return wins;
    }

    public FetchStatus getKillsStatus() {
        return killsStatus;
    }

    public FetchStatus getWinsStatus() {
        return winsStatus;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() - time >= MAX_STATS_TIME;
    }

    public enum FetchStatus {
        SUCCESS,
        CONNECTION_FAILED,
        NOTHING_FOUND,
        NOT_SENT,
        WAITING;
    }

    /**
     * urlType goes into the query string, and jsonName is the field read from the reply.
     */
    private enum Type {
        KILLS("kills", "kills"),
        WINS("wins", "wins");

        private String urlType;
        private String jsonName;

        Type(String type, String jsonName) {
            this.urlType = type;
            this.jsonName = jsonName;
        }
    }
}
