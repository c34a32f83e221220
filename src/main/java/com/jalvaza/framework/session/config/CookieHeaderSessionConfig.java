/*
 * Builds the session-id handling: one SessionSerializer set up with the session name and path from
 * SessionProperties, and a resolver that uses that same name. Because the class is a
 * @Configuration, calling sessionSerializer() inside the resolver bean returns the shared
 * singleton, not a second instance.
 */
package com.jalvaza.framework.session.config;

import com.jalvaza.framework.session.property.SessionProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.session.web.http.HttpSessionIdResolver;

/**
 * @Description CookieHeaderSession 配置
 */
@Configuration
public class CookieHeaderSessionConfig {

    @Autowired
    private SessionProperties sessionProperties;

    /**
     * 将{@link CookieHeaderSessionIdResolver}注入spring 中，将session的解析交给{@link CookieHeaderSessionIdResolver}
     */
    @Bean
    public HttpSessionIdResolver headerHttpSessionIdResolver() {
        // The header name here and the serializer's cookie name both come from getSessionName, so
        // the resolver looks for one name in both places.
        return  new CookieHeaderSessionIdResolver(sessionProperties.getSessionName(), sessionSerializer());
    }

    @Bean
    public SessionSerializer sessionSerializer() {
        SessionSerializer sessionSerializer = new SessionSerializer("jalvaza_session ");
        sessionSerializer.setCookieName(sessionProperties.getSessionName());
        sessionSerializer.setCookiePath(sessionProperties.getPath());
        return sessionSerializer;
    }

}
