/*
 * Exposes HTTP endpoints that turn coordinates into place descriptions by handing every lookup to
 * LocationService and wrapping each result with ReturnMessageUtil.returnSuccessMessage. The
 * single-point endpoint builds an AddressDTO that echoes the input coordinate next to the resolved
 * address. The batch endpoint passes the raw locations string straight through, and the detail
 * endpoint returns whatever the service produces.
 */
package com.zw.api.controller.tool;

import com.zw.api.common.ApiVersion;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.dto.location.AddressDTO;
import com.zw.dataservice.param.tool.AddressParam;
import com.zw.dataservice.service.location.query.LocationService;

import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 常用工具接口
 */
@RestController
@RequestMapping("/api/tool")
@Validated
public class ToolController {

	private final LocationService locationService;

	public ToolController(LocationService locationService) {
		this.locationService = locationService;
	}

	/**
	 * 根据经纬度获取详细信息
	 * 
	 * @param addressParam
	 * @return
	 */
	@ApiVersion(targetClass = ToolController.class, methodPreName = "getAddress")
	@GetMapping(value = "/analysis/address")
	public String getAddress(AddressParam addressParam) throws Exception {
		// Both coordinates reach the service as strings, longitude first, which is the same order
		// used in the echoed coordinate text: longitude, a comma, then latitude with no space.
		String address = locationService.processLongitudeAndLatitudeGetAddress(
				String.valueOf(addressParam.getLongitude()), String.valueOf(addressParam.getLatitude()));
		AddressDTO dto = new AddressDTO();
		dto.setCoordinate(addressParam.getLongitude() + "," + addressParam.getLatitude());
		dto.setAddress(address);
		return ReturnMessageUtil.returnSuccessMessage(dto);
	}

	@PostMapping(value = "/analysis/address/batch")
	public String listAddress(@NotBlank(message = "经纬度不能为空") String locations) {
		// The blank check runs only because the class carries @Validated, and any exception from
		// the service is rethrown as a ControllerException with the original kept as its cause.
		try {
			return ReturnMessageUtil.returnSuccessMessage(locationService.batchGetAddress(locations));
		} catch (Exception e) {
			throw new ControllerException("批量获取经纬度对应的具体位置异常", e);
		}
	}

	/**
	 * 根据经纬度获取详细信息
	 * 
	 * @param addressParam
	 * @return
	 */
	@GetMapping(value = "/analysis/address/detail")
	public String getAddressDetail(AddressParam addressParam) {
		return ReturnMessageUtil.returnSuccessMessage(
				locationService.getAddressDetail(String.valueOf(addressParam.getLongitude()),
						String.valueOf(addressParam.getLatitude())));
	}
}
