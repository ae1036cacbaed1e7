package com.zw.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * One Spring context for every test class (Phoenix starts once), run against the HBase server
 * that run-tests.sh starts; each test writes its own rows under fresh random ids.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    @Autowired
    protected MockMvc mockMvc;

    protected static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Performs the request and parses the reply body, whatever its HTTP status. The servlet path is
     * set as a container would, since ConcurrentFilter's request digest starts with it.
     */
    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        request.with(servletRequest -> {
            servletRequest.setServletPath(servletRequest.getRequestURI());
            return servletRequest;
        });
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
    }
}
