/*
 * Exposes POST endpoints under /api/hbase/adas that read and update risk, risk-event and
 * risk-media records kept in HBase. Read endpoints turn string ids into row-key bytes with
 * UuidUtils, hand them to a DAO, and wrap the DAO's result with ReturnMessageUtil. Write endpoints
 * parse the JSON held in a GeneralStrParam into form objects and build one HBase Put per form,
 * holding only the fields that are set. They then pass the batch to HbaseClint.store along with a
 * table name: RISK, RISK_EVENT or RISK_MEDIA. The controller holds no mutable state; its
 * collaborators are final fields set once by the constructor.
 */
package com.zw.api.controller.hbase;

import static com.zw.db.hbase.util.PhTypeUtil.toBytes;
import static com.zw.db.hbase.util.UuidUtils.getBytesFromStr;
import static com.zw.db.hbase.util.UuidUtils.getBytesListByStr;
import static com.zw.db.hbase.util.UuidUtils.getUUIDStrFromBytes;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.client.HbaseClint;
import com.zw.dataservice.dao.phoenix.adas.adasRisk.AdasEventHbaseDao;
import com.zw.dataservice.dao.phoenix.adas.adasRisk.AdasMediaHbaseDao;
import com.zw.dataservice.dao.phoenix.adas.adasRisk.AdasRiskHbaseDao;
import com.zw.dataservice.dao.phoenix.alarm.AlarmSearchDao;
import com.zw.dataservice.domain.alarm.RiskEventShortInfo;
import com.zw.dataservice.dto.adas.AdasEventForm;
import com.zw.dataservice.dto.adas.AdasMedia;
import com.zw.dataservice.dto.adas.AdasMediaFlagForm;
import com.zw.dataservice.dto.adas.AdasMediaForm;
import com.zw.dataservice.dto.adas.AdasRiskEventInfo;
import com.zw.dataservice.dto.adas.AdasRiskForm;
import com.zw.dataservice.dto.adas.AdasRiskItem;
import com.zw.dataservice.param.adas.RiskDriverGetParam;
import com.zw.dataservice.param.adas.RiskEventInfoGetParam;
import com.zw.dataservice.param.adas.RiskEventListParam;
import com.zw.dataservice.param.adas.RiskMediaListParam;
import com.zw.dataservice.param.base.GeneralStrParam;
import com.zw.db.hbase.util.PhType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring builds this bean through its single constructor, so the DAOs and the HBase client are
 * supplied by the container and never reassigned.
 */
@RestController
@RequestMapping("/api/hbase/adas")
public class AdasHbaseAccessController {
	private final static Logger log = LoggerFactory.getLogger(AdasHbaseAccessController.class);
	/**
	 * The three ADAS DAOs and alarmSearchDao serve the read endpoints, while hbaseClient carries
	 * every write.
	 */
	private final AdasMediaHbaseDao adasMediaHbaseDao;
	private final AdasEventHbaseDao adasEventHbaseDao;
	private final AdasRiskHbaseDao adasRiskHbaseDao;
	private final AlarmSearchDao alarmSearchDao;
	private final HbaseClint hbaseClient;
	
	/* 风险媒体 */
	@PostMapping("/risk_media/list")
	public String listRiskMedia(@Valid RiskMediaListParam param) {
		// mediaIds arrives as a JSON array string such as ["id1","id2"]; fastjson parses it into
		// strings before they are converted to row keys.
		List<String> mediaIds = JSON.parseArray(param.getMediaIds(), String.class);
		// getBytesListByStr turns each id string into its byte form, so the DAO looks rows up by
		// raw key rather than by text.
		List<AdasMediaForm> mediaList = adasMediaHbaseDao.listMediaById(getBytesListByStr(mediaIds));
		return ReturnMessageUtil.returnSuccessMessage(mediaList);
	}
	
	/**
	 * 
	 * @param mediaId uuid值
	 */
	@PostMapping("/risk_media/info")
	public String getMediaInfoById(@NotEmpty String mediaId) {
		// The id string is converted to bytes before the lookup, so the DAO sees the same key form
		// that the write endpoints store.
		AdasMedia mediaInfo = adasMediaHbaseDao.getMediaInfoById(getBytesFromStr(mediaId));
		return ReturnMessageUtil.returnSuccessMessage(mediaInfo);
	}
	
	/* 风险事件 */
	/**
	 * 
	 * @param param riskEventId为uuid值
	 */
	@PostMapping("/risk_event/info")
	public String getRiskEventInfo(@Valid RiskEventInfoGetParam param) {
		// The event id comes in as text and is converted to bytes here, because the DAO queries by
		// byte row key.
		byte[] riskEventId = getBytesFromStr(param.getRiskEventId());
		AdasRiskEventInfo info = adasEventHbaseDao.getInfoByEventId(riskEventId);
		return ReturnMessageUtil.returnSuccessMessage(info);
	}
	
	@PostMapping("/risk_event/list")
	public String listRiskEvent(@Valid RiskEventListParam param) {
		// riskEventIds is a JSON array string; each entry is parsed, then converted to bytes
		// before the batch lookup.
		List<String> riskEventIds = JSON.parseArray(param.getRiskEventIds(), String.class);
		List<byte[]> byteRiskEventIds = getBytesListByStr(riskEventIds);
		List<AdasRiskEventInfo> eventList = adasEventHbaseDao.listEventById(byteRiskEventIds);
		return ReturnMessageUtil.returnSuccessMessage(eventList);
	}
	
	/* 风险信息 */
	@PostMapping("/risk/driver")
	public String getRiskDriver(@Valid RiskDriverGetParam param) {
		// The DAO returns the drivers for this risk as a map, which is serialized as-is into the
		// success message.
		byte[] riskId = getBytesFromStr(param.getRiskId());
		Map<String, String> driver = adasRiskHbaseDao.getDriversByRiskId(riskId);
		return ReturnMessageUtil.returnSuccessMessage(driver);
	}
	
	/* 风险更新 */
	@PostMapping("/risk/update")
	public String updateRisk(GeneralStrParam param) throws Exception {
		// convertToList deserializes the JSON body into forms; it can throw, which is why this
		// method declares Exception.
		List<AdasRiskForm> risks = param.convertToList(AdasRiskForm.class);
		// A null or empty list returns success at once, without calling the HBase client.
		if(CollectionUtils.isEmpty(risks)) {
		    return ReturnMessageUtil.returnSuccessMessage();
		}
		// Each form becomes one Put through getRiskPut, and the whole list is written to the RISK
		// table in one store call.
		hbaseClient.store("RISK", risks.stream().map(this::getRiskPut).collect(Collectors.toList()));
		return ReturnMessageUtil.returnSuccessMessage();
	}
	
	/**
	 * Builds a partial-row update: a column is written only when its form field is non-null, or
	 * non-blank for strings, so columns the caller leaves out keep their stored values.
	 */
	private Put getRiskPut(AdasRiskForm riskForm) {
        // The form's id is used directly as the HBase row key.
        Put put = new Put(riskForm.getId());
        // Every cell goes into column family "0", Phoenix's default family, and PhType picks the
        // encoding that matches the column's SQL type. For example, STATUS is written as a
        // TINYINT.
        if (riskForm.getStatus() != null) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("STATUS"), toBytes(riskForm.getStatus(), PhType.TINYINT));
        }
        // Blank strings, including whitespace-only ones, are skipped the same way null values are,
        // so they cannot clear DEAL_ID.
        if (StringUtils.isNotBlank(riskForm.getDealUser())) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_ID"), toBytes(riskForm.getDealUser(), PhType.VARCHAR));
        }
        if (riskForm.getFileTime() != null) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("FILE_TIME"), toBytes(riskForm.getFileTime(), PhType.BIGINT));
        }
        if (riskForm.getRiskResult() != null) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RESULT"), toBytes(riskForm.getRiskResult(), PhType.TINYINT));
        }
        if (riskForm.getDealTime() != null) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_TIME"), toBytes(riskForm.getDealTime(), PhType.BIGINT));
        }
        if (StringUtils.isNotBlank(riskForm.getHandleType())) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("HANDLE_TYPE"), toBytes(riskForm.getHandleType(), PhType.VARCHAR));
        }
        return put;
    }
	
	/* 风险事件更新 */
	@PostMapping("/risk_event/update")
	public String updateRiskEvent(GeneralStrParam param) throws Exception {
		// The event forms are deserialized from the request's JSON string in the same way as in
		// updateRisk.
		List<AdasEventForm> riskEvents = param.convertToList(AdasEventForm.class);
		if(CollectionUtils.isEmpty(riskEvents)) {
		    return ReturnMessageUtil.returnSuccessMessage();
		}
        // Events are written to the RISK_EVENT table; the empty-list check above avoids a store
        // call with nothing to write.
        hbaseClient.store("RISK_EVENT", getRiskEventPut(riskEvents));
		return ReturnMessageUtil.returnSuccessMessage();
	}
	
	/**
	 * Mirrors getRiskPut for events. Here the status is written to DEAL_STATUS and the handler to
	 * DEALER, and a non-blank REMARK is written too. A form whose fields are all unset still adds
	 * a Put carrying only its row key.
	 */
	private List<Put> getRiskEventPut(List<AdasEventForm> riskEvents) {
        List<Put> putList = new ArrayList<>();
        riskEvents.forEach(data -> {
            // The form's id becomes the row key of the RISK_EVENT row that is updated.
            Put put = new Put(data.getId());
            if (data.getStatus() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_STATUS"), toBytes(data.getStatus(), PhType.TINYINT));
            }
            if (StringUtils.isNotBlank(data.getDealer())) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEALER"), toBytes(data.getDealer(), PhType.VARCHAR));
            }
            if (data.getFileTime() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("FILE_TIME"), toBytes(data.getFileTime(), PhType.BIGINT));
            }
            if (data.getResult() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RESULT"), toBytes(data.getResult(), PhType.TINYINT));
            }
            if (data.getDealTime() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_TIME"), toBytes(data.getDealTime(), PhType.BIGINT));
            }
            if (StringUtils.isNotBlank(data.getHandleType())) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("HANDLE_TYPE"), toBytes(data.getHandleType(), PhType.VARCHAR));
            }
            if (StringUtils.isNotBlank(data.getRemark())) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("REMARK"), toBytes(data.getRemark(), PhType.VARCHAR));
            }
            putList.add(put);
        });
        return putList;
    }
	
	/* 风险媒体更新 */
	@PostMapping("/risk_media/update")
	public String updateRiskMedia(GeneralStrParam param) throws Exception {
		List<AdasMediaForm> riskMedias = param.convertToList(AdasMediaForm.class);
		if(CollectionUtils.isEmpty(riskMedias)) {
		    return ReturnMessageUtil.returnSuccessMessage();
		}
		hbaseClient.store("RISK_MEDIA", getRiskMediaPut(riskMedias));
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * Media updates touch only DEAL_STATUS, DEALER and RESULT, each under the same null or blank
	 * rule used for risks and events.
	 */
	private List<Put> getRiskMediaPut(List<AdasMediaForm> riskMedias) {
        List<Put> mediaList = new ArrayList<>();
        riskMedias.forEach(data -> {
            // The row key here comes from getIdStr rather than getId, matching the key used by
            // setInsertMediaInfo.
            Put put = new Put(data.getIdStr());
            if (data.getStatus() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_STATUS"), toBytes(data.getStatus(), PhType.TINYINT));
            }
            if (StringUtils.isNotBlank(data.getDealer())) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEALER"), toBytes(data.getDealer(), PhType.VARCHAR));
            }
            if (data.getResult() != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RESULT"), toBytes(data.getResult(), PhType.TINYINT));
            }
            mediaList.add(put);
        });
        return mediaList;
    }
	
	/**
	 * Looks up the short risk-event info for one monitor, platform, alarm type and start time; the
	 * two ids are converted to bytes first.
	 */
	@PostMapping("/alarm_forward_info_middle/getRiskEventId")
	public String getRiskEventId(String monitorId, String platId, Integer alarmType, Long startTime) {
		byte[] monitorIdByte = getBytesFromStr(monitorId);
		byte[] platIdByte = getBytesFromStr(platId);
		RiskEventShortInfo result = alarmSearchDao.getRiskEventId(startTime, monitorIdByte, alarmType, platIdByte);
		return ReturnMessageUtil.returnSuccessMessage(result);
	}
	
	/**
	 * Overload of getRiskEventId on a separate path; alarmType here is a comma-separated list
	 * rather than a single number.
	 */
	@PostMapping("/alarm_forward_info_middle/getRiskEventId/v1.1")
	public String getRiskEventId(String monitorId, String platId, String alarmType, Long startTime) {
		byte[] monitorIdByte = getBytesFromStr(monitorId);
		byte[] platIdByte =  getBytesFromStr(platId);
		// Duplicates are removed on the raw strings before parsing, so "1,2,1" yields [1, 2], but
		// "1,01" yields [1, 1]. A piece that is not a plain integer, such as " 2" with a space,
		// makes parseInt throw NumberFormatException.
		List<Integer> alarmTypeList = Lists.newArrayList(alarmType.split(",")).stream().distinct().map(Integer::parseInt).collect(Collectors.toList());
		RiskEventShortInfo result = alarmSearchDao.getRiskEventIdByLimit(startTime, monitorIdByte, alarmTypeList, platIdByte);
		return ReturnMessageUtil.returnSuccessMessage(result);
	}
	
	/**
	 * riskIds is a JSON array string of ids; the matching rows are loaded and then post-processed
	 * for the response.
	 */
	@PostMapping("/risk/getRiskList")
	public String getRiskList(String riskIds) {
		List<String> riskIdList = JSON.parseArray(riskIds, String.class);
		List<byte[]> riskIdBytes = getBytesListByStr(riskIdList);
		List<AdasRiskItem> result = adasRiskHbaseDao.getRiskList(riskIdBytes);
		// An empty or null result is returned unchanged, skipping the per-item fix-ups.
		if(CollectionUtils.isEmpty(result)) {
	    	return ReturnMessageUtil.returnSuccessMessage(result);
		}
		// Each item gets a readable id rebuilt from its risk-id bytes and a Date built from its
		// epoch-millisecond warning time.
		result.forEach(r -> {
			r.setId(getUUIDStrFromBytes(r.getRiskId()));
			r.setWarningTime(new Date(r.getWarningTimeLong()));
			// Missing picture and video flags default to 0, and a blank risk level defaults to
			// "0", so the response carries these values instead of null.
			if(r.getPicFlag() == null) {
				r.setPicFlag(0);
			}
			if(r.getVideoFlag() == null) {
				r.setVideoFlag(0);
			}
			if(StringUtils.isBlank(r.getRiskLevel())) {
				r.setRiskLevel("0");
			}
		});
		return ReturnMessageUtil.returnSuccessMessage(result);
	}
	
	/**
	 * Writes picture and video flags to the RISK table, one Put per form, built by
	 * setUpdateMediaFlagInfo.
	 */
	@PostMapping("/risk/updateRiskMediaFlag")
	public String updateRiskMediaFlag(GeneralStrParam param) throws IOException {
		List<AdasMediaFlagForm> list =  param.convertToList(AdasMediaFlagForm.class);
		List<Put> actions = new ArrayList<>();
		// Each form adds exactly one Put to actions, so the batch size equals the number of forms
		// parsed.
		for (AdasMediaFlagForm rs : list) {
			setUpdateMediaFlagInfo(actions, rs);
		}
		// The same flag Puts go to RISK here, while updateEventMediaFlag sends them to RISK_EVENT.
		hbaseClient.store("RISK", actions);
		return ReturnMessageUtil.returnSuccessMessage();
	}
	
	/**
	 * Same as updateRiskMediaFlag, but the Puts target the RISK_EVENT table.
	 */
	@PostMapping("/risk_event/updateEventMediaFlag")
	public String updateEventMediaFlag(GeneralStrParam param)  throws IOException {
		List<AdasMediaFlagForm> list =  param.convertToList(AdasMediaFlagForm.class);
		List<Put> actions = new ArrayList<>();
		for (AdasMediaFlagForm rs : list) {
			setUpdateMediaFlagInfo(actions, rs);
		}
		hbaseClient.store("RISK_EVENT", actions);
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * Shared by both flag endpoints. It appends to the caller's list instead of returning a Put,
	 * and writes PIC_FLAG and VIDEO_FLAG as TINYINT only when they are non-null.
	 */
	private void setUpdateMediaFlagInfo(List<Put> actions, AdasMediaFlagForm rs) {
		Put put = new Put(rs.getId());
		if (rs.getPicFlag() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("PIC_FLAG"),
					toBytes(rs.getPicFlag(), PhType.TINYINT));
		}
		if (rs.getVideoFlag() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("VIDEO_FLAG"),
					toBytes(rs.getVideoFlag(), PhType.TINYINT));
		}
		actions.add(put);
	}
	
	/**
	 * Writes full media rows to RISK_MEDIA, one Put per form, built by setInsertMediaInfo.
	 */
	@PostMapping("/risk_media/updateMedia")
	public String updateMedia(GeneralStrParam param) throws IOException {
		List<AdasMediaForm> list =  param.convertToList(AdasMediaForm.class);
		List<Put> actions = new ArrayList<>();
		for (AdasMediaForm rs : list) {
			setInsertMediaInfo(actions, rs);
		}
		hbaseClient.store("RISK_MEDIA", actions);
		return ReturnMessageUtil.returnSuccessMessage();
	}

	/**
	 * Builds one Put per media form, keyed by getIdStr. Only non-null fields are written, so an
	 * empty string is stored while a null leaves the column untouched. Numeric fields use the
	 * PhType encoder, and text fields use Phoenix's StringUtil.toBytes.
	 */
	private void setInsertMediaInfo(List<Put> actions, AdasMediaForm rs) {
		Put put = new Put(rs.getIdStr());
		// MEDIA_ID is encoded as BIGINT, while the related ids that follow are written as strings.
		if (rs.getMediaId() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("MEDIA_ID"),
					toBytes(rs.getMediaId(), PhType.BIGINT));
		}
		// RISK_ID is written as string bytes here, not in the byte-key form that the read
		// endpoints build with getBytesFromStr.
		if (rs.getRiskId() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_ID"),
					StringUtil.toBytes(rs.getRiskId()));
		}
		if (rs.getRiskEventId() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_EVENT_ID"),
					StringUtil.toBytes(rs.getRiskEventId()));
		}
		if (rs.getRiskNumber() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_NUMBER"),
					StringUtil.toBytes(rs.getRiskNumber()));
		}
		if (rs.getEventNumber() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("EVENT_NUMBER"),
					StringUtil.toBytes(rs.getEventNumber()));
		}
		if (rs.getVehicleId() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("VEHICLE_ID"),
					StringUtil.toBytes(rs.getVehicleId()));
		}
		// TYPE, EVENT_CODE, SOURCE, RISK_LEVEL and PROTOCOL_TYPE are all TINYINT columns, EVENT_ID
		// is INTEGER, and RISK_TIME and FILE_SIZE are BIGINT.
		if (rs.getType() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("TYPE"),
					toBytes(rs.getType(), PhType.TINYINT));
		}
		if (rs.getMediaName() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("NAME"),
					StringUtil.toBytes(rs.getMediaName()));
		}
		if (rs.getMediaUrl() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("URL"),
					StringUtil.toBytes(rs.getMediaUrl()));
		}
		if (rs.getEventCode() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("EVENT_CODE"),
					toBytes(rs.getEventCode(), PhType.TINYINT));
		}
		if (rs.getRiskType() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_TYPE"),
					StringUtil.toBytes(rs.getRiskType()));
		}
		if (rs.getSource() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("SOURCE"),
					toBytes(rs.getSource(), PhType.TINYINT));
		}
		if (rs.getBrand() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("BRAND"),
					StringUtil.toBytes(rs.getBrand()));
		}
		if (rs.getDriverName() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DRIVER_NAME"),
					StringUtil.toBytes(rs.getDriverName()));
		}
		if (rs.getRiskTime() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_TIME"),
					toBytes(rs.getRiskTime(), PhType.BIGINT));
		}
		if (rs.getEventId() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("EVENT_ID"),
					toBytes(rs.getEventId(), PhType.INTEGER));
		}
		if (rs.getRiskLevel() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_LEVEL"),
					toBytes(rs.getRiskLevel(), PhType.TINYINT));
		}
		if (rs.getProtocolType() != null) {
			put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("PROTOCOL_TYPE"),
					toBytes(rs.getProtocolType(), PhType.TINYINT));
		}
		if (rs.getFileSize() != null) {
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("FILE_SIZE"),
                    toBytes(rs.getFileSize(), PhType.BIGINT));
        }
		// The Put is added even when no field is set, so every form in the request yields one
		// entry in actions.
		actions.add(put);
	}

	/**
	 * Constructor injection is the only place the five final collaborators are assigned.
	 */
	public AdasHbaseAccessController(AdasMediaHbaseDao adasMediaHbaseDao, AdasEventHbaseDao adasEventHbaseDao,
			AdasRiskHbaseDao adasRiskHbaseDao, AlarmSearchDao alarmSearchDao, HbaseClint hbaseClient) {
		this.adasMediaHbaseDao = adasMediaHbaseDao;
		this.adasEventHbaseDao = adasEventHbaseDao;
		this.adasRiskHbaseDao = adasRiskHbaseDao;
		this.alarmSearchDao = alarmSearchDao;
		this.hbaseClient = hbaseClient;
	}
}
