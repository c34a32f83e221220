/*
 * Example application whose three endpoints store, read and invalidate one session attribute, so
 * tests can follow a session across requests. Storing creates a session when needed, reading never
 * creates one, and invalidating ends the current one.
 */
package example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example application: takes the starter through spring.factories, as a user's application does.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @PostMapping("/session/store")
    public String store(@RequestParam String value, HttpSession session) {
        session.setAttribute("value", value);
        return "stored " + value;
    }

    @GetMapping("/session/read")
    public String read(HttpServletRequest request) {
        // With false, a request that brings no known session gets null rather than a new session,
        // so it reads as "no session".
        HttpSession session = request.getSession(false);
        return session == null ? "no session" : "value " + session.getAttribute("value");
    }

    @PostMapping("/session/invalidate")
    public String invalidate(HttpSession session) {
        // Invalidating a session that was just created still answers "invalidated".
        session.invalidate();
        return "invalidated";
    }
}
