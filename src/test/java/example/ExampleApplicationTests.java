/*
 * MockMvc tests against the example application: each stores a value, then reaches it again
 * through the session cookie or the EXAMPLE_SESSION request header. store() is the shared first
 * step: it posts "v1", checks there is exactly one Set-Cookie header with the expected name and
 * path, and returns that cookie.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.session.MapSessionRepository;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTests {

    /**
     * Used both as the cookie name and as the request header name.
     */
    private static final String NAME = "EXAMPLE_SESSION";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ApplicationContext context;

    private Cookie store() throws Exception {
        MockHttpServletResponse response = mvc.perform(post("/session/store").param("value", "v1"))
                .andReturn().getResponse();
        // written once per request for one id
        assertThat(response.getHeaders("Set-Cookie")).hasSize(1);
        Cookie cookie = response.getCookie(NAME);
        // The cookie must carry the path /session rather than the context root.
        assertThat(cookie.getPath()).isEqualTo("/session");
        return cookie;
    }

    @Test
    void cookieCarriesTheSessionInMemory() throws Exception {
        mvc.perform(get("/session/read").cookie(store())).andExpect(content().string("value v1"));
        // Exactly one in-memory repository holds the sessions here, unlike the cluster-unset case.
        assertThat(context.getBeansOfType(MapSessionRepository.class)).hasSize(1);
    }

    @Test
    void headerEndingInEqualsPlusCarriesTheSessionElseTheCookieDoes() throws Exception {
        Cookie cookie = store();
        // The raw cookie value with "=+" appended, sent only as a header, finds the stored
        // session.
        mvc.perform(get("/session/read").header(NAME, cookie.getValue() + "=+"))
                .andExpect(content().string("value v1"));
        // A header with an unknown value does not stop the cookie from being used.
        mvc.perform(get("/session/read").header(NAME, "unknown").cookie(cookie))
                .andExpect(content().string("value v1"));
        // The same value without the "=+" suffix, and with no cookie, finds nothing.
        mvc.perform(get("/session/read").header(NAME, cookie.getValue()))
                .andExpect(content().string("no session"));
    }

    @Test
    void invalidateExpiresTheCookie() throws Exception {
        Cookie cookie = store();
        Cookie expired = mvc.perform(post("/session/invalidate").cookie(cookie))
                .andReturn().getResponse().getCookie(NAME);
        // Invalidation answers with a cookie of the same name whose value is empty.
        assertThat(expired.getValue()).isEmpty();
        // The old cookie no longer reaches a session after invalidation.
        mvc.perform(get("/session/read").cookie(cookie)).andExpect(content().string("no session"));
    }
}
