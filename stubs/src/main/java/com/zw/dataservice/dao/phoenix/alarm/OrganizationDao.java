// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.alarm;

import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.base.PageParamBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface OrganizationDao {

    @Select("SELECT ORG_ID, ORG_NAME, PARENT_ID FROM ORGANIZATION WHERE ORG_ID = #{orgId}")
    AlarmNumBO getOrg(String orgId);

    /**
     * 企业本身及其直属下级企业, 按企业id排序; page 不为空时分页
     */
    @Select("SELECT ORG_ID, ORG_NAME, PARENT_ID FROM ORGANIZATION WHERE ORG_ID = #{orgId} OR PARENT_ID = #{orgId} ORDER BY ORG_ID")
    List<AlarmNumBO> listOrgAndChild(@Param("orgId") String orgId, @Param("page") PageParamBean page);
}
