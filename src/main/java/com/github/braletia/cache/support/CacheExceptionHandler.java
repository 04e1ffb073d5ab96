/*
 * Logs each cache error through LoggingCacheErrorHandler instead of rethrowing, and hands itself
 * to Spring as the error handler when registered as a CachingConfigurer.
 */
package com.github.braletia.cache.support;

import org.springframework.cache.annotation.CachingConfigurer;
import org.springframework.cache.interceptor.CacheErrorHandler;
import org.springframework.cache.interceptor.LoggingCacheErrorHandler;

/**
 * description: 缓存异常处理，记录缓存的异常后不经缓存继续执行
 *
 */
public class CacheExceptionHandler extends LoggingCacheErrorHandler implements CachingConfigurer {

    @Override
    public CacheErrorHandler errorHandler() {
        return this;
    }

}
