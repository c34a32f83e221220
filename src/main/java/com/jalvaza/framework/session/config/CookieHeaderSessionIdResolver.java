/*
 * Resolves session ids for Spring Session, first from a request header and otherwise from cookies.
 * Decoding, cookie reading and cookie writing are handed to the injected SessionSerializer.
 * setSessionId records the written id on the request so each id is written at most once per
 * request, and expireSession writes an empty value.
 */
package com.jalvaza.framework.session.config;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.session.web.http.CookieHttpSessionIdResolver;
import org.springframework.session.web.http.CookieSerializer;
import org.springframework.session.web.http.HttpSessionIdResolver;

/**
 * @Description 实现请求cookie少会话超时情况下的cookies处理
 */
public class CookieHeaderSessionIdResolver implements
        HttpSessionIdResolver {

    private static final Logger log = LoggerFactory
            .getLogger(CookieHeaderSessionIdResolver.class);
    /**
     * The key is built from CookieHttpSessionIdResolver's class name plus a suffix, and holds on
     * the request the id that has already been written.
     */
    private static final String WRITTEN_SESSION_ID_ATTR = CookieHttpSessionIdResolver.class
            .getName().concat(".WRITTEN_SESSION_ID_ATTR");
    private SessionSerializer sessionSerializer = null;
    private final String headerName;

    /**
     * Creates an instance that allows specifying the header name.
     *
     * @param headerName
     *            the header name to use
     */
    public CookieHeaderSessionIdResolver(String headerName, SessionSerializer sessionSerializer) {
        // Both arguments are required, and a null for either fails construction with
        // IllegalArgumentException.
        if (headerName == null) {
            throw new IllegalArgumentException("headerName cannot be null");
        }
        this.headerName = headerName;

        if (sessionSerializer == null) {
            throw new IllegalArgumentException("sessionSerializer cannot be null");
        }
        this.sessionSerializer = sessionSerializer;
    }

    /**
     * Resolves the session id by using the {@link #headerName}.{@inheritDoc}
     */
    public List<String> resolveSessionIds(HttpServletRequest request) {
        String sessionStr = request.getHeader(this.headerName);
        // Only a non-empty header ending in "=+" is treated as encoded. It is passed whole to
        // base64Decode and returned as a one-item list, so an empty header or one like "x" falls
        // through to the cookies.
        if (StringUtils.isNotEmpty(sessionStr)
                && sessionStr.endsWith("=+")) {
            return Arrays.asList(this.sessionSerializer.base64Decode(sessionStr));
        }
        return this.sessionSerializer.readCookieValues(request);
    }

    public void setSessionId(HttpServletRequest request,
                             HttpServletResponse response, String sessionId) {
        // sessionId must be non-null because equals is called on it. A repeat call with the same
        // id in one request skips the write, while a different id replaces the attribute and
        // writes again.
        if (!sessionId.equals(request.getAttribute(WRITTEN_SESSION_ID_ATTR))) {
            request.setAttribute(WRITTEN_SESSION_ID_ATTR, sessionId);
            this.sessionSerializer.writeCookieValue(new CookieSerializer.CookieValue(request, response, sessionId));
        }
    }

    public void expireSession(HttpServletRequest request,
                              HttpServletResponse response) {
        this.sessionSerializer.writeCookieValue(new CookieSerializer.CookieValue(request, response, ""));
    }

    private String base64Decode(String base64Value) {
        try {
            byte[] decodedCookieBytes = Base64.getDecoder().decode(base64Value);
            return new String(decodedCookieBytes);
        } catch (Exception ex) {
            log.debug("Unable to Base64 decode value: " + base64Value);
            return null;
        }
    }
}
