/*
 * Holds query result strings by digest id in a Caffeine cache that drops each entry two seconds
 * after its write; the cache sits in a static field set by the init hook, so the static methods
 * work only once the bean is initialized.
 */
package com.zw.api.filter;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * @description: 接口查询结果缓存类
 */
@Component
public class ApiQueryResultCache {
	
	private static LoadingCache<String, String> CAFFEINE_CACHE;
	
	@PostConstruct
	public void initCache() {
		CAFFEINE_CACHE = Caffeine.newBuilder()
                .initialCapacity(10)
                .expireAfterWrite(2, TimeUnit.SECONDS)
                .build(this::getDefault);
	}
	
	/**
	 * Returning null means a miss yields null and nothing is cached for that key.
	 */
	private String getDefault(String key) {
		return null;
	}

	public static void putDataToCache(String key, String data) {
		CAFFEINE_CACHE.put(key, data);
	}

	public static String getApiQueryResultByDigestId(String digestId) {
		return CAFFEINE_CACHE.get(digestId);
	}
}
