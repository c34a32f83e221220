/*
 * Sets spring.session.store-type to none by adding a property source named
 * defaultCloseRedisSession at the front of the environment. This value then takes precedence over
 * the sources already registered when the processor runs.
 */
package com.jalvaza.framework.session.config;

import java.util.HashMap;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

/**
 * 未引入Redis相关依赖时可以直接关闭redis session自动配置，不需要单独配置关闭
 * @see org.springframework.boot.autoconfigure.session.SessionProperties
 */
public class DefaultCloseRedisSession implements EnvironmentPostProcessor {

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        HashMap<String, Object> map = new HashMap<>();
        // The map always holds this one entry, so the source is added on every run.
        map.put("spring.session.store-type", "none");

        if (!map.isEmpty()) {

            environment.getPropertySources().addFirst(new MapPropertySource("defaultCloseRedisSession", map));
        }
    }
}
