/*
 * Stores records of sent instructions and reports on them through SendMsgStatisticService, which
 * every endpoint here delegates to. Single records are bound as SendMsgDetailDO, and a batch
 * arrives as one raw string left to the service to parse. Reporting reads either per-monitor
 * statistics over an eight-digit start and end range or a detail list filtered by
 * SendMsgQueryParam. The class-level @Validated lets the constraints on plain String parameters be
 * checked before a method body runs.
 */
package com.zw.api.controller.instruct;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.sichuan.SendMsgDetailDO;
import com.zw.dataservice.domain.supervise.v2013.sichuan.SendMsgQueryParam;
import com.zw.dataservice.dto.supervise.v2013.sichuan.SendMsgDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.SendMsgStatisticDTO;
import com.zw.dataservice.service.supervise.v2013.sichuan.SendMsgStatisticService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 下发指令入库
 */
@RestController
@RequestMapping("/api/instruct")
@Validated
public class InstructController {

	/**
	 * Not final, but assigned only by the constructor.
	 */
	private SendMsgStatisticService sendMsgStatisticService;

	public InstructController(SendMsgStatisticService sendMsgStatisticService) {
		this.sendMsgStatisticService = sendMsgStatisticService;
	}

	/**
	 * 单条下发指令入库
	 *
	 * @param sendMsgDetail
	 * @return
	 * @throws Exception
	 */
	@PostMapping("")
	public String saveSendMsgDetail(SendMsgDetailDO sendMsgDetail) throws Exception {
		// A send status of 0 blanks the failure reason before saving, so any reason sent along
		// with status 0 is stored as an empty string; other statuses keep the reason as received.
		if (sendMsgDetail.getSendStatus() == 0) {
			sendMsgDetail.setFailureReason("");
		}
		sendMsgStatisticService.saveSendMsgDetail(sendMsgDetail);
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * 多条下发指令入库
	 *
	 * @param msgDetailList
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/batch")
	public String batchSaveSendMsg(@NotBlank(message = "下发消息明细不能为空") String msgDetailList) throws Exception {
		// @NotBlank rejects a null, empty or whitespace-only value before this call; parsing the
		// string into records happens inside the service.
		sendMsgStatisticService.batchSendMsgDetail(msgDetailList);
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * 按时间维度获取下发消息统计信息
	 *
	 * @param monitorIds
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/report")
	public String getMonitorSendMsgStatistic(@NotBlank(message = "监控对象id不能为空") String monitorIds,
			@Pattern(regexp = "^[0-9]{8}", message = "开始时间错误") String startTime,
			@Pattern(regexp = "^[0-9]{8}", message = "结束时间错误") String endTime)
			throws Exception {
		// Each time must fully match eight digits, e.g. "12345678" passes and "1234567" or
		// "1234567a" fails; a missing value is null, which @Pattern accepts, while monitorIds must
		// be non-blank.
		List<SendMsgStatisticDTO> sendMsgList = sendMsgStatisticService.listSendMsgStatistic(monitorIds, startTime, endTime);
		return ReturnMessageUtil.returnSuccessMessage(sendMsgList);
	}

	/**
	 * 获取下发帧列表
	 *
	 * @param sendMsgQueryParam
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/list")
	public String getMonitorSendMsgDetail(@Valid SendMsgQueryParam sendMsgQueryParam) throws Exception {
		// @Valid applies the query object's own constraints before the service is asked for the
		// detail list.
		List<SendMsgDetailBO> sendMsgDetailBOList = sendMsgStatisticService
				.getSendMsgDetailByParam(sendMsgQueryParam);
		return ReturnMessageUtil.returnSuccessMessage(sendMsgDetailBOList);
	}

}
