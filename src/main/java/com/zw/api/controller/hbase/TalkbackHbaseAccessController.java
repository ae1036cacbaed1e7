/*
 * Lists dispatch attendance records through a single POST endpoint. The request is bound to an
 * AttendanceListParam and validated, passed to TalkbackAttendanceDao.getList, and the resulting
 * list is wrapped by ReturnMessageUtil.returnSuccessMessage.
 */
package com.zw.api.controller.hbase;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.phoenix.talkback.TalkbackAttendanceDao;
import com.zw.dataservice.dto.talkback.AttendanceForm;
import com.zw.dataservice.param.talkback.AttendanceListParam;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 调度考勤统计 Hbase 访问接口类
 *
 */
@RestController
@RequestMapping("api/hbase/talkback")
public class TalkbackHbaseAccessController {

    private final TalkbackAttendanceDao talkbackAttendanceDao;

    @PostMapping("/scheduled_report/list")
    public String listAttendance(@Valid AttendanceListParam param) {
        List<AttendanceForm> attendances = talkbackAttendanceDao.getList(param);
        return ReturnMessageUtil.returnSuccessMessage(attendances);
    }

    /**
     * The only constructor, through which Spring injects the DAO.
     */
    public TalkbackHbaseAccessController(TalkbackAttendanceDao talkbackAttendanceDao) {
        this.talkbackAttendanceDao = talkbackAttendanceDao;
    }
}
