// Stands in for the unpublished data-service library (com.zw.dataservice.config).
package com.zw.dataservice.config;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import javax.sql.DataSource;

import com.github.pagehelper.PageInterceptor;
import com.zw.common.exception.param.RequestParamException;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.phoenix.jdbc.PhoenixDriver;
import org.mybatis.spring.MyBatisExceptionTranslator;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Phoenix 数据源(MyBatis 与 PageHelper 由其 starter 接上), 启动时建表 (schema/*.sql, 按文件名顺序)
 */
@Configuration
@MapperScan("com.zw.dataservice.dao.phoenix")
public class PhoenixConfig {

    @Bean
    public DataSource phoenixDataSource(@Value("${phoenix.url}") String url) throws Exception {
        // Phoenix 连接很轻, 不需要连接池; 每条语句由 MyBatis 提交
        SimpleDriverDataSource dataSource = new SimpleDriverDataSource(PhoenixDriver.INSTANCE, url);
        Resource[] scripts = new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql");
        Arrays.sort(scripts, Comparator.comparing(Resource::getFilename));
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(scripts);
        DatabasePopulatorUtils.execute(populator, dataSource);
        return dataSource;
    }

    /**
     * 扫描 "com" 时 PageHelper 的自动配置先于 MyBatis 的自动配置处理, 条件不满足而不生效; 分页拦截器在这里交给 MyBatis
     */
    @Bean
    public PageInterceptor pageInterceptor(@Value("${pagehelper.helper-dialect}") String helperDialect) {
        PageInterceptor interceptor = new PageInterceptor();
        Properties properties = new Properties();
        properties.setProperty("helperDialect", helperDialect);
        interceptor.setProperties(properties);
        return interceptor;
    }

    /**
     * 绑定参数时(如 id 转换)抛出的 RequestParamException 不被 MyBatis 包装, 原样抛出, 回复参数错误; 其余异常照常转换
     */
    @Bean
    public SqlSessionTemplate sqlSessionTemplate(SqlSessionFactory sqlSessionFactory, DataSource dataSource) {
        MyBatisExceptionTranslator translator = new MyBatisExceptionTranslator(dataSource, true);
        return new SqlSessionTemplate(sqlSessionFactory, sqlSessionFactory.getConfiguration().getDefaultExecutorType(), exception -> {
            RequestParamException paramException = ExceptionUtils.throwableOfType(exception, RequestParamException.class);
            if (paramException != null) {
                throw paramException;
            }
            return translator.translateExceptionIfPossible(exception);
        });
    }
}
