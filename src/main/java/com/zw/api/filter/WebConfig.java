/*
 * Registers ConcurrentFilter for every path, so each handled request gets the digest and serial
 * number attributes before its controller runs.
 */
package com.zw.api.filter;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 配置拦截器
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

	private final ConcurrentFilter controllerFilter;

	public WebConfig(ConcurrentFilter controllerFilter) {
		this.controllerFilter = controllerFilter;
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		InterceptorRegistration registration = registry.addInterceptor(controllerFilter);

		registration.addPathPatterns("/**");
	}
}
