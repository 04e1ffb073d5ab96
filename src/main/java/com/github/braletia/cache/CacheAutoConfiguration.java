/*
 * Spring configuration that imports the cache exception handler and registers a CaffeineCacheImpl
 * as the GeneralCacheService bean.
 */
package com.github.braletia.cache;

import com.github.braletia.cache.service.CaffeineCacheImpl;
import com.github.braletia.cache.service.GeneralCacheService;
import com.github.braletia.cache.support.CacheExceptionHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * description: 缓存自动配置
 *
 */
@Configuration
@Import(value = {CacheExceptionHandler.class})
public class CacheAutoConfiguration {

    // Spring names this bean after the method, cacheCaffeineTemplate, by default.
    @Bean
    public GeneralCacheService cacheCaffeineTemplate() {
        return new CaffeineCacheImpl();
    }

}
