/*
 * Runs a Spring Boot application that applies each command-line argument, in order, as a cache
 * command against the injected GeneralCacheService.
 */
package com.github.braletia.cache.example;

import com.github.braletia.cache.service.GeneralCacheService;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * description: 示例应用：参数 key=value 写入缓存，参数 key 读出并打印 key = value
 *
 */
@SpringBootApplication
public class ExampleApplication implements CommandLineRunner {

    private final GeneralCacheService cacheService;

    public ExampleApplication(GeneralCacheService cacheService) {
        this.cacheService = cacheService;
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Override
    public void run(String... args) {
        for (String arg : args) {
            // Splits at the first '=', so a=b=c stores b=c under key a.
            int split = arg.indexOf('=');
            if (split >= 0) {
                cacheService.set(arg.substring(0, split), arg.substring(split + 1));
            } else {
                // An absent key prints as key = null.
                System.out.println(arg + " = " + cacheService.get(arg));
            }
        }
    }

}
