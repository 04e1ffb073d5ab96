package com.github.braletia.cache.service;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * description: 缓存服务接口
 *
 */
public interface GeneralCacheService {

    /**
     * 命令 get 的封装，命令行为：get key
     *
     * @param key 缓存的key
     * @param <T> 期望返回的类型
     * @return 返回查询的值，如果未找到则返回null
     */
    <T> T get(String key);

    /**
     * 封装了 get 命令，如果不存在，使用加载函数进行加载一个值，并返回
     *
     * @param key    缓存的键
     * @param loader 值加载函数，使用给定的key获取一个值
     * @param <T>    期望的返回类型
     * @return 返回查询到的值，如果未找到则返回 null
     */
    <T> T get(String key, Function<String, T> loader);

    /**
     * 封装了 get 命令，如果不存在，使用加载函数进行加载一个值，并返回
     *
     * @param key    缓存的键
     * @param loader 值加载函数，使用给定的params获取一个值
     * @param params loader函数的参数
     * @param <T>    期望的返回类型
     * @param <M>    loader函数的参数类型
     * @return 返回查询到的值，如果未找到则返回 null
     */
    <T, M> T get(String key, Function<M, T> loader, M params);

    /**
     * 封装了 get 命令，如果不存在，使用加载函数进行加载一个值，并返回
     *
     * @param key      缓存的键
     * @param loader   值加载函数，使用给定的key获取一个值
     * @param timeout  缓存超时时间
     * @param timeUnit 缓存超时时间单位
     * @param <T>      期望的返回类型
     * @return 返回查询到的值，如果未找到则返回 null
     */
    <T> T get(String key, Function<String, T> loader, Long timeout, TimeUnit timeUnit);

    /**
     * 封装了 get 命令，如果不存在，使用加载函数进行加载一个值，并返回
     *
     * @param key      缓存的键
     * @param loader   值加载函数，使用给定的params获取一个值
     * @param params   loader函数的参数。
     * @param timeout  缓存超时时间
     * @param timeUnit 缓存超时时间单位
     * @param <T>      期望的返回类型
     * @param <M>      loader函数的参数类型
     * @return 返回查询到的值，如果未找到则返回 null
     */
    <T, M> T get(String key, Function<M, T> loader, M params, Long timeout, TimeUnit timeUnit);

    /**
     * 执行 set 命令，设置缓存
     *
     * @param key   缓存的键
     * @param value 缓存的值
     */
    void set(String key, Object value);

    /**
     * 执行 set 命令，设置缓存，并设置超时时间
     *
     * @param key     缓存的键
     * @param value   缓存的值
     * @param timeout 超时时间
     * @param unit    超时时间单位
     */
    void set(String key, Object value, Long timeout, TimeUnit unit);

    /**
     * 当 key 不存在时才设置，并设置超时时间
     *
     * @param key     缓存的键
     * @param value   缓存的值
     * @param timeout 超时时间
     * @param unit    超时时间单位
     * @return 如果设置成功，返回true，否则返回false
     */
    boolean setIfAbsent(String key, Object value, Long timeout, TimeUnit unit);

    /**
     * 当 key 不存在时设置
     *
     * @param key   缓存的键
     * @param value 缓存的值
     * @return 如果设置成功，返回true，否则返回false
     */
    boolean setIfAbsent(String key, Object value);


    /**
     * 使 key 的值加 1
     *
     * @param key key
     * @return 返回自增后的值
     */
    Long increment(String key);

    /**
     * 使 key 的值加 delta
     *
     * @param key   key
     * @param delta 自增多少
     * @return 返回自增后的值
     */
    Long increment(String key, long delta);

    /**
     * 使 key 的值减 1
     *
     * @param key key
     * @return 返回自减一后的值
     */
    Long decrement(String key);

    /**
     * 使 key 的值减 delta
     *
     * @param key   key
     * @param delta 自减多少
     * @return 返回自减多少后的值
     */
    Long decrement(String key, long delta);

    /**
     * 根据 key 删除缓存
     *
     * @param keys 缓存的键
     */
    void remove(String... keys);

    /**
     * 判断 key 是否存在
     *
     * @param key 缓存的键
     * @return 存在返回true，否则返回false
     */
    boolean exists(String key);

    /**
     * 清空缓存
     */
    void flushDb();

}
