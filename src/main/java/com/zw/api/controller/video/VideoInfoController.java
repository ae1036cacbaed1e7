/*
 * Receives vehicle video inspection reports and serves inspection statistics and details over POST
 * endpoints. Reports go to VideoPollingMsgSaveTask, which checks them and queues them for a later
 * scheduled HBase write, so a success reply means the record was accepted and queued, not yet
 * stored. Queries are checked by bean-validation annotations, which are active through the
 * class-level @Validated. They are then passed unchanged to VideoInspectionService, whose result
 * list is wrapped as a success message.
 */
package com.zw.api.controller.video;

import com.zw.api.task.VideoPollingMsgSaveTask;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.sichuan.VideoInspectionDetailDO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.VideoInspectionDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.VideoInspectionStatisticDTO;
import com.zw.dataservice.service.supervise.v2013.sichuan.VideoInspectionService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 视频信息统计
 */
@RestController
@RequestMapping("/api/video")
@Validated
public class VideoInfoController {
	private final VideoInspectionService videoInspectionService;
	private final VideoPollingMsgSaveTask videoPollingMsgSaveTask;

	public VideoInfoController(VideoInspectionService videoInspectionService, VideoPollingMsgSaveTask videoPollingMsgSaveTask) {
		this.videoInspectionService = videoInspectionService;
		this.videoPollingMsgSaveTask = videoPollingMsgSaveTask;
	}

	/**
	 * 巡检详情信息上报
	 * 
	 * @param detailDO
	 * @return
	 * @throws Exception
	 */
	@PostMapping(value = "/inspection")
	public String videoInspectionMsgSave(@Valid VideoInspectionDetailDO detailDO) throws Exception {
		// Throws before queuing when the status is non-zero and no fail reason is given, or when
		// the start time does not parse; the exception then leaves this method and no success
		// message is returned.
		videoPollingMsgSaveTask.saveVideoInspectionMsg(detailDO);
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * 巡检统计信息查询
	 * 
	 * @param monitorIds
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	@PostMapping(value = "/inspection/report")
	public String getStatistic(
			@NotBlank(message = "监控对象id不能为空") String monitorIds, 
			@DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMMdd") String startTime, 
			@DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMMdd") String endTime)
			throws Exception {

		// Both dates here must match yyyyMMdd, and monitorIds is forwarded as the single string
		// received.
		List<VideoInspectionStatisticDTO> result = videoInspectionService.listStatisticInfo(monitorIds, startTime,
				endTime);
		return ReturnMessageUtil.returnSuccessMessage(result);
	}

	/**
	 * 获取车辆巡检异常详情
	 * 
	 * @param monitorIds
	 * @param startTime
	 * @param endTime
	 * @param status
	 * @return
	 * @throws Exception
	 */
	@PostMapping(value = "/inspection/list")
	public String getDetail(
			@NotBlank(message = "监控对象id不能为空") String monitorIds, 
			@DateTimeCheck(message = "开始时间不能为空", dateTime = DateCheckValidator.class) String startTime, 
			@DateTimeCheck(message = "结束时间不能为空", dateTime = DateCheckValidator.class) String endTime, 
			@Max(value = 1, message = "状态错误") @Min(value = 0, message = "状态错误") Integer status)
			throws Exception {

		// The date checks on this method name no format, so the annotation's default applies;
		// status must be 0 or 1, but a missing status passes, since @Min and @Max accept null.
		List<VideoInspectionDetailBO> result = videoInspectionService.listDetailInfo(monitorIds, startTime, endTime,
				status);
		return ReturnMessageUtil.returnSuccessMessage(result);
	}
}
