/*
 * Starts the example context without its usual application properties and checks the result of
 * asking for a Redis store while jalvaza.cluster is unset.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.session.MapSessionRepository;

/**
 * Without the example's properties: jalvaza.cluster is unset, and the application asks for a Redis store.
 */
@SpringBootTest(properties = {"spring.config.name=none", "spring.session.store-type=redis"})
class ClusterUnsetTests {

    @Autowired
    private ConfigurableApplicationContext context;

    @Test
    void startsWithoutInMemorySessionsAndWithStoreTypeNone() {
        // No in-memory session repository may be created in this setup.
        assertThat(context.getBeansOfType(MapSessionRepository.class)).isEmpty();
        // The store type, set to redis in the test properties, must read back as none from the
        // environment.
        assertThat(context.getEnvironment().getProperty("spring.session.store-type")).isEqualTo("none");
    }
}
