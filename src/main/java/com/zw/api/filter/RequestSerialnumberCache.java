/*
 * Counts requests per digest id in a Caffeine cache whose entries expire two seconds after their
 * last write; a missing digest starts from a new counter at 0. The cache lives in a static field
 * set by the init hook, so the static methods need the bean initialized first.
 */
package com.zw.api.filter;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * @description: 接口请求序号缓存类
 */
@Component
public class RequestSerialnumberCache {
	private static LoadingCache<String, AtomicInteger> SERIAL_NUMBER_CACHE;

	@PostConstruct
	public void initCache() {
		SERIAL_NUMBER_CACHE = Caffeine.newBuilder().initialCapacity(2).expireAfterWrite(2, TimeUnit.SECONDS)
				.build(this::loadSerialNumber);
	}

	private AtomicInteger loadSerialNumber(String key) {
		return new AtomicInteger(0);
	}

	public static void setSerialnumberCache(String digestId, AtomicInteger number) {
		SERIAL_NUMBER_CACHE.put(digestId, number);
	}
	
	public static int getSerialnumber(String digestId) {
		AtomicInteger atomicInteger = SERIAL_NUMBER_CACHE.get(digestId);
		int resultInt = atomicInteger.incrementAndGet();
		// Putting the same counter back renews its write time, so a digest seen at least every two
		// seconds keeps counting up instead of restarting at 1.
		setSerialnumberCache(digestId, atomicInteger);
		return resultInt;
	}
}
