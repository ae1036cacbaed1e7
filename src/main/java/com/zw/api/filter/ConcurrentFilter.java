/*
 * Tags every request with a digest of its path, its parameters and the current second, plus a
 * running serial number for that digest from RequestSerialnumberCache, and stores both as request
 * attributes; it never blocks a request.
 */
package com.zw.api.filter;

import com.alibaba.fastjson.JSON;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * 接口并发过滤
 * 
 */
@Component
public class ConcurrentFilter implements HandlerInterceptor {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		String digestId = getDigestIdByParam(request);
		int number = RequestSerialnumberCache.getSerialnumber(digestId);
		request.setAttribute("API_SERIAL_NUMBER", number);
		request.setAttribute("DIGEST_ID", digestId);
		return true;
	}
	
	private String getDigestIdByParam(HttpServletRequest request) {
		String requestUrl = request.getServletPath();
		String paramJsonStr = JSON.toJSONString(request.getParameterMap());
		// Dividing the millisecond clock by 1000 keeps whole seconds, so identical calls in the
		// same second share a digest and get serial numbers 1, 2, 3 and so on, while the same call
		// a second later gets a new digest and starts again at 1.
		String resultStr = requestUrl + paramJsonStr + System.currentTimeMillis()/1000;
		return DigestUtils.md5Hex(resultStr);
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {
		
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

	}

}
