/*
 * Wraps one Caffeine cache of String keys as a GeneralCacheService in which every entry carries
 * its own expiry. Untimed writes go through the cache or its map view and get the never-expiring
 * default from the builder. Timed writes and loads go through the variable-expiration policy with
 * the given duration. Both views share the same entries, so a later untimed update keeps whatever
 * expiry an entry already has. Counters are Long values changed atomically by merge.
 */
package com.github.braletia.cache.service;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.Expiry;
import com.github.benmanes.caffeine.cache.Policy;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * description: 基于 Caffeine 的缓存服务实现
 *
 */
@SuppressWarnings("unchecked")
public class CaffeineCacheImpl implements GeneralCacheService {

    // A new entry never expires unless put with a timeout; updates and reads keep its timeout.
    private final Cache<String, Object> cache = Caffeine.newBuilder()
            .expireAfter(Expiry.<String, Object>creating((key, value) -> Duration.ofNanos(Long.MAX_VALUE)))
            .build();

    /**
     * expireVariably() is present only because the builder set expireAfter; without that call,
     * orElseThrow would fail as soon as the class is constructed.
     */
    private final Policy.VarExpiration<String, Object> expiration = cache.policy().expireVariably().orElseThrow();

    @Override
    public <T> T get(String key) {
        return (T) cache.getIfPresent(key);
    }

    @Override
    public <T> T get(String key, Function<String, T> loader) {
        return get(key, loader, key);
    }

    @Override
    public <T, M> T get(String key, Function<M, T> loader, M params) {
        // The loader runs only on a miss and receives params, not the key, so a later call with
        // other params returns the first value. A null result is returned but not stored.
        return (T) cache.get(key, k -> loader.apply(params));
    }

    @Override
    public <T> T get(String key, Function<String, T> loader, Long timeout, TimeUnit timeUnit) {
        return get(key, loader, key, timeout, timeUnit);
    }

    @Override
    public <T, M> T get(String key, Function<M, T> loader, M params, Long timeout, TimeUnit timeUnit) {
        T value = get(key);
        if (value != null) {
            return value;
        }
        // Loads atomically; an entry that another caller stored meanwhile is kept.
        return (T) expiration.compute(key, (k, old) -> old != null ? old : loader.apply(params),
                Duration.of(timeout, timeUnit.toChronoUnit()));
    }

    @Override
    public void set(String key, Object value) {
        // Like the set command, a plain set drops any timeout that the key had.
        set(key, value, Long.MAX_VALUE, TimeUnit.NANOSECONDS);
    }

    @Override
    public void set(String key, Object value, Long timeout, TimeUnit unit) {
        expiration.put(key, value, timeout, unit);
    }

    @Override
    public boolean setIfAbsent(String key, Object value, Long timeout, TimeUnit unit) {
        // putIfAbsent returns the present value, so null means this call inserted the entry, and
        // only then is the timeout applied.
        return expiration.putIfAbsent(key, value, timeout, unit) == null;
    }

    @Override
    public boolean setIfAbsent(String key, Object value) {
        return cache.asMap().putIfAbsent(key, value) == null;
    }

    @Override
    public Long increment(String key) {
        return increment(key, 1L);
    }

    @Override
    public Long increment(String key, long delta) {
        // An absent key stores delta itself, so counting starts from zero: increment on a new key
        // gives 1, then increment by 5 gives 6. A present value must be a Number or the cast
        // throws.
        return (Long) cache.asMap().merge(key, delta, (old, d) -> ((Number) old).longValue() + delta);
    }

    @Override
    public Long decrement(String key) {
        return increment(key, -1L);
    }

    @Override
    public Long decrement(String key, long delta) {
        return increment(key, -delta);
    }

    @Override
    public void remove(String... keys) {
        cache.invalidateAll(Arrays.asList(keys));
    }

    @Override
    public boolean exists(String key) {
        return cache.asMap().containsKey(key);
    }

    @Override
    public void flushDb() {
        cache.invalidateAll();
    }

}
