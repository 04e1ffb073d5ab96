package com.github.braletia.cache.template;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * description：缓存接口
 *
 **/
@SuppressWarnings("all")
public interface GeneralCacheService {

    /**
     * 读取缓存
     *
     * @param key string
     * @param <T> 泛型
     * @return T
     */
    <T> T get(final String key);

    /**
     * 读取缓存
     *
     * @param key       string
     * @param loader    加载器
     * @param <T>泛型
     * @return T
     */
    <T> T get(final String key, final Function<String, T> loader);

    /**
     * 读取缓存
     *
     * @param key       string
     * @param loader    加载器
     * @param param     参数
     * @param <T>       泛型
     * @return T
     */
    <T, M> T get(final String key, final Function<M, T> loader, final M param);

    /**
     * 读取缓存
     *
     * @param key       string
     * @param loader    加载器
     * @param timeout   过期时间
     * @param unit      时间核算单位
     * @param <T>       泛型
     * @return T
     */
    <T> T get(final String key, final Function<String, T> loader, final Long timeout, final TimeUnit unit);

    /**
     * 读取缓存
     *
     * @param key       string
     * @param loader    加载器
     * @param param     条件查询参数
     * @param timeout   过期时间
     * @param unit      时间核算单位
     * @param <T>泛型
     * @return T
     */
    <T, M> T get(final String key, final Function<M, T> loader, final M param, final Long timeout, final TimeUnit unit);

    /**
     * 设置缓存
     *
     * @param key   string
     * @param value 缓存值
     */
    void set(final String key, final Object value);

    /**
     * 设置缓存
     *
     * @param key     string
     * @param value   缓存值
     * @param timeout 过期时间
     * @param unit    时间核算单位
     */
    void set(final String key, final Object value, final Long timeout, final TimeUnit unit);

    /**
     * 设置缓存
     *
     * @param key     string
     * @param value   缓存值
     * @param timeout 过期时间
     * @param unit    时间核算单位
     * @return true or false
     */
    boolean setIfAbsent(final String key, final Object value, final Long timeout, final TimeUnit unit);

    /**
     * 设置缓存
     *
     * @param key   string
     * @param value 缓存值
     * @return true or false
     */
    boolean setIfAbsent(final String key, final Object value);

    /**
     * 增长
     *
     * @param key string
     * @return 缓存值
     */
    Long increment(final String key);

    /**
     * 可设置步长
     *
     * @param key   string
     * @param delta 步长
     * @return 缓存值
     */
    Long increment(final String key, final long delta);

    /**
     * 自减
     *
     * @param key string
     * @return 缓存值
     */
    Long decrement(final String key);

    /**
     * 可设置步长
     *
     * @param key   string
     * @param delta 步长
     * @return 缓存值
     */
    Long decrement(final String key, final long delta);

    /**
     * 删除缓存
     *
     * @param keyArray 批量
     */
    void remove(final String... keyArray);

    /**
     * key是否存在
     *
     * @param key string
     * @return true or false
     */
    boolean exists(final String key);

    /**
     * 清空
     */
    void flushDb();

}
