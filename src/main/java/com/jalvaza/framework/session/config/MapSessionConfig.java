package com.jalvaza.framework.session.config;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.session.MapSessionRepository;
import org.springframework.session.config.annotation.web.http.EnableSpringHttpSession;

/**
 * spring session 单机配置
 */
@Configuration
@ConditionalOnProperty(prefix = "jalvaza", name = "cluster", havingValue = "false")
@EnableSpringHttpSession
public class MapSessionConfig {

    /**
     * 单机时使用本地内存
     */
    @Bean
    public MapSessionRepository sessionRepository() {
        // Sessions live only in this JVM's heap. They are lost on restart and not shared across
        // instances. This applies only when jalvaza.cluster is false.
        return new MapSessionRepository(new ConcurrentHashMap<>());
    }
}
