/*
 * Configuration bound under the jalvaza.session prefix that holds the session name and cookie
 * path. Spring fills both fields through the setters.
 */
package com.jalvaza.framework.session.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * session 配置，jalvaza.session.session-name 同时是 cookie 名与请求头名
 */
@Component
@ConfigurationProperties(prefix = "jalvaza.session")
public class SessionProperties {

    /**
     * Kept when jalvaza.session.session-name is not set.
     */
    private String sessionName = "SESSION";

    /**
     * cookie 路径，未设置时使用应用的 context path
     */
    private String path;

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /**
     * Returns null unless jalvaza.session.path is set.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
