// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas;

import com.zw.dataservice.domain.adas.IcCardDriverRecordDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface AdasIcCardDriverDao {

    /**
     * 司机与时间段(秒)有重叠的插拔卡记录, 按卡号、插卡时间排序
     */
    @Select({"<script>",
        "SELECT CARD_NUMBER, DRIVER_NAME, VEHICLE_ID, SIGN_IN_TIME, SIGN_OUT_TIME FROM IC_CARD_DRIVER_RECORD",
        "WHERE CARD_NUMBER IN <foreach collection='cardNumbers' item='card' open='(' separator=',' close=')'>#{card}</foreach>",
        "AND SIGN_IN_TIME &lt;= #{endTime} AND (SIGN_OUT_TIME IS NULL OR SIGN_OUT_TIME &gt;= #{startTime})",
        "ORDER BY CARD_NUMBER, SIGN_IN_TIME", "</script>"})
    List<IcCardDriverRecordDO> listRecord(@Param("cardNumbers") List<String> cardNumbers, @Param("startTime") long startTime,
        @Param("endTime") long endTime);
}
