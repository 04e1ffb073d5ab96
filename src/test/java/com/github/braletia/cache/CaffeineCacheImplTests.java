/*
 * Exercises the GeneralCacheService bean from the shared test context on loading, expiry,
 * conditional writes, counters and removal. The tests share one cache and never flush between
 * them, so each test uses its own keys.
 */
package com.github.braletia.cache;

import com.github.braletia.cache.service.GeneralCacheService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(classes = CacheAutoConfigurationTests.TestApplication.class)
class CaffeineCacheImplTests {

    @Autowired
    GeneralCacheService cache;

    @Test
    void loaderRunsOnceAndNullIsNotStored() {
        AtomicInteger calls = new AtomicInteger();
        // Each run of the loader tags its result with the running call count, so a second run
        // would show up as load2.
        Function<String, String> byKey = key -> key + calls.incrementAndGet();
        assertThat(cache.<String>get("load", byKey)).isEqualTo("load1");
        assertThat(cache.<String>get("load", byKey)).isEqualTo("load1");
        Function<Integer, Integer> byParams = n -> n * 10 + calls.incrementAndGet();
        // calls is 1 here, so the loader gives 4 * 10 + 2 = 42. The next call passes 5 but finds
        // the stored 42 without running the loader.
        assertThat(cache.<Integer, Integer>get("params", byParams, 4)).isEqualTo(42);
        assertThat(cache.<Integer, Integer>get("params", byParams, 5)).isEqualTo(42);
        // A loader that returns null leaves no entry, and it never touches calls, which ends at 2.
        assertThat(cache.<String>get("nothing", key -> null)).isNull();
        assertThat(cache.exists("nothing")).isFalse();
        assertThat(calls).hasValue(2);
    }

    @Test
    void timedEntriesExpireAndPlainOnesStay() throws InterruptedException {
        cache.set("timed", "v", 100L, TimeUnit.MILLISECONDS);
        cache.get("timedLoad", key -> "v", 100L, TimeUnit.MILLISECONDS);
        cache.setIfAbsent("timedAbsent", "v", 100L, TimeUnit.MILLISECONDS);
        // The counter is timed, and increment keeps that timeout, so the counter still expires.
        cache.set("counter", 5L, 100L, TimeUnit.MILLISECONDS);
        cache.increment("counter");
        cache.set("reset", "v", 100L, TimeUnit.MILLISECONDS);
        // A plain set on the timed key drops its timeout, so reset survives the wait.
        cache.set("reset", "w");
        cache.set("plain", "v");
        // 500 ms is five times the 100 ms timeout, leaving room for expiry to take effect.
        Thread.sleep(500);
        assertThat(cache.<Object>get("timed")).isNull();
        assertThat(cache.exists("timedLoad")).isFalse();
        assertThat(cache.exists("timedAbsent")).isFalse();
        assertThat(cache.exists("counter")).isFalse();
        assertThat(cache.<String>get("reset")).isEqualTo("w");
        assertThat(cache.<String>get("plain")).isEqualTo("v");
        // An expired key counts as absent, so setIfAbsent can store it again.
        assertThat(cache.setIfAbsent("timed", "again")).isTrue();
    }

    @Test
    void setIfAbsentKeepsThePresentValue() {
        cache.set("present", "old");
        assertThat(cache.setIfAbsent("present", "new")).isFalse();
        assertThat(cache.setIfAbsent("present", "new", 1L, TimeUnit.SECONDS)).isFalse();
        assertThat(cache.<String>get("present")).isEqualTo("old");
    }

    @Test
    void incrementAndDecrementCountFromZero() {
        // Counting from an absent key stores 1, then 1 + 5 = 6, 6 - 1 = 5 and 5 - 2 = 3.
        assertThat(cache.increment("count")).isEqualTo(1L);
        assertThat(cache.increment("count", 5)).isEqualTo(6L);
        assertThat(cache.decrement("count")).isEqualTo(5L);
        assertThat(cache.decrement("count", 2)).isEqualTo(3L);
        assertThat(cache.<Long>get("count")).isEqualTo(3L);
    }

    @Test
    void removeAndFlushDb() {
        cache.set("a", 1);
        cache.set("b", 2);
        cache.set("c", 3);
        cache.remove("a", "b");
        assertThat(cache.exists("a")).isFalse();
        assertThat(cache.exists("b")).isFalse();
        assertThat(cache.exists("c")).isTrue();
        cache.flushDb();
        assertThat(cache.exists("c")).isFalse();
    }

}
