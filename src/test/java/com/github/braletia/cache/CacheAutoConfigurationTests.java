/*
 * Starts a Spring Boot context with auto-configuration and caching switched on and checks which
 * cache beans it registers. It also shows that a cacheable method still answers when its cache
 * throws on every read and write.
 */
package com.github.braletia.cache;

import com.github.braletia.cache.service.CaffeineCacheImpl;
import com.github.braletia.cache.service.GeneralCacheService;
import com.github.braletia.cache.support.CacheExceptionHandler;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCache;
import org.springframework.cache.support.SimpleCacheManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(classes = CacheAutoConfigurationTests.TestApplication.class)
class CacheAutoConfigurationTests {

    @Autowired
    ApplicationContext context;

    @Autowired
    Greeter greeter;

    @Test
    void autoConfigurationRegistersTheBeans() {
        // Exactly one GeneralCacheService bean must exist, and it must be registered under the
        // name cacheCaffeineTemplate.
        assertThat(context.getBeansOfType(GeneralCacheService.class)).containsOnlyKeys("cacheCaffeineTemplate");
        assertThat(context.getBean(GeneralCacheService.class)).isInstanceOf(CaffeineCacheImpl.class);
        assertThat(context.getBeansOfType(CacheExceptionHandler.class)).hasSize(1);
    }

    @Test
    void cacheableMethodRunsWhenTheCacheFails() {
        // Both the lookup and the put throw; the error handler logs each failure, so the call
        // falls through to the method body and returns its result.
        assertThat(greeter.greet("a")).isEqualTo("hello a");
    }

    @Configuration
    @EnableAutoConfiguration
    @EnableCaching
    static class TestApplication {

        /**
         * Defining a CacheManager bean makes Spring Boot's cache auto-configuration back off, so
         * the only cache is the broken one.
         */
        @Bean
        CacheManager cacheManager() {
            SimpleCacheManager manager = new SimpleCacheManager();
            // Each override throws, so every cache read and write for the name broken fails.
            manager.setCaches(List.of(new ConcurrentMapCache("broken") {
                @Override
                protected Object lookup(Object key) {
                    throw new IllegalStateException("cache down");
                }

                @Override
                public void put(Object key, Object value) {
                    throw new IllegalStateException("cache down");
                }
            }));
            return manager;
        }

        @Bean
        Greeter greeter() {
            return new Greeter();
        }
    }

    static class Greeter {

        /**
         * Calls go through the caching proxy that EnableCaching sets up, which looks in broken
         * before running the body.
         */
        @Cacheable("broken")
        public String greet(String name) {
            return "hello " + name;
        }
    }

}
