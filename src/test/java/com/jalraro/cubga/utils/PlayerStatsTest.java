/*
 * Checks PlayerStats against the stats service that Launcher.start runs for this class: fetches
 * run on a thread named cubga_stats, a refetch comes only after 60 seconds with at most one
 * pending, and values are kept when the service is down. Methods run in name order because the
 * second test stops the service, which would break the first.
 */
package com.jalraro.cubga.utils;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import launcher.Launcher;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import standin.InGame;

/** Kills and wins from the stats service, fetched on the stats thread, cached and refetched. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayerStatsTest extends InGame {
    /**
     * Polls up to 400 times at 25 ms, ten seconds in all; a timeout just returns and leaves the
     * failure to the assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 400 && !done.getAsBoolean(); wait++) {
            Thread.sleep(25);
        }
    }

    /** Fetches again; the name of the thread that did it. */
    private static String fetch(PlayerStats stats) throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        // The callback given to update completes the future with the name of the thread running
        // it; get throws TimeoutException after ten seconds.
        stats.update(() -> thread.complete(Thread.currentThread().getName()));
        return thread.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aReadAfterSixtySecondsFetchesAgainButNeverTwiceAtOnce() throws Exception {
        PlayerStats stats = PlayerStats.get(new UUID(1, 2));
        PlayerStats other = PlayerStats.get(new UUID(3, 4));
        // Both first fetches must be over before requests are counted.
        await(() -> stats.getWinsStatus() == PlayerStats.FetchStatus.NOTHING_FOUND
                && other.getWinsStatus() == PlayerStats.FetchStatus.NOTHING_FOUND);
        int requests = Launcher.stats.requests.get();
        stats.getKills();
        // A read within 60 seconds of the last fetch makes no request.
        assertEquals(requests, Launcher.stats.requests.get());

        Field time = PlayerStats.class.getDeclaredField("time");
        time.setAccessible(true);
        // Sets the private time 61 seconds back so these stats count as expired; renaming the
        // field breaks this with NoSuchFieldException.
        time.setLong(stats, System.currentTimeMillis() - 61_000);
        // The stats thread is held by the other player's update, so this player's request stays pending.
        CountDownLatch hold = new CountDownLatch(1);
        other.update(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // Two reads while the refetch waits behind the held update still queue only one fetch.
        stats.getKills();
        stats.getWins();
        hold.countDown();
        await(() -> !stats.hasExpired());
        // Four more requests: two fetches, the other player's held update and this player's single
        // refetch, at two requests each.
        assertEquals(requests + 2 + 2, Launcher.stats.requests.get());
    }

    @Test
    public void statsComeFromTheServiceAndAFailureKeepsTheLastValues() throws Exception {
        PlayerStats known = PlayerStats.get(Launcher.PLAYER);
        PlayerStats unknown = PlayerStats.get(UUID.randomUUID());
        await(() -> known.getWinsStatus() == PlayerStats.FetchStatus.SUCCESS
                && unknown.getWinsStatus() == PlayerStats.FetchStatus.NOTHING_FOUND);
        assertEquals(42, known.getKills());
        assertEquals(7, known.getWins());
        assertEquals(0, unknown.getKills());
        assertEquals("cubga_stats", fetch(known));

        // With the service stopped, the next fetch fails.
        Launcher.stats.stop();
        fetch(known);
        assertEquals(PlayerStats.FetchStatus.CONNECTION_FAILED, known.getKillsStatus());
        assertEquals(42, known.getKills());
        assertEquals(7, known.getWins());
    }
}
