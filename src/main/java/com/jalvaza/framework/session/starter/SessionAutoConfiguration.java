/*
 * Turns on asynchronous method execution and scans the com.jalvaza.framework.session package so
 * its configuration classes get registered.
 */
package com.jalvaza.framework.session.starter;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

@Configuration
@EnableAsync
@ComponentScan(basePackages = {"com.jalvaza.framework.session"})
public class SessionAutoConfiguration {
}
