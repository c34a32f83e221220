/*
 * Cookie serializer that sets the session cookie name when it is built and decodes Base64 text cut
 * at its first "=", giving null when the text is not valid Base64.
 */
package com.jalvaza.framework.session.config;

import java.util.Base64;

import org.apache.commons.lang.StringUtils;
import org.springframework.session.web.http.DefaultCookieSerializer;

/**
 * session cookie 的读写，并解码请求头中带 "=+" 结尾的 cookie 值
 */
public class SessionSerializer extends DefaultCookieSerializer {

    public SessionSerializer(String cookieName) {
        setCookieName(cookieName);
    }

    /**
     * 解码第一个 "=" 之前的 Base64 文本，无法解码时返回 null
     */
    public String base64Decode(String base64Value) {
        try {
            // Text without "=" is decoded whole. The cut also drops padding, which Java's decoder
            // does not require, and the bytes become a String in the platform charset.
            return new String(Base64.getDecoder().decode(StringUtils.substringBefore(base64Value, "=")));
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
