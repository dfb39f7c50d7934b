/*
 * Wraps a native library, loaded when the class is first initialised, that builds request byte
 * arrays for A1 and S1 devices and parses their replies into data objects. Most methods are native
 * and come in pairs: a builder such as s1GetSensorList returns the bytes to send, and a parser
 * such as s1ParseSensorList decodes the reply. The only Java logic is a shared instance, two
 * builders that delegate to setMsgType with a fixed type code, and a helper that length-prefixes
 * IFTTT payloads for some device types before the native setIFTTT encodes them.
 */
package cn.com.broadlink.econtrol.dataparse;

import cn.com.broadlink.econtrol.dataparse.data.A1IFTTT;
import cn.com.broadlink.econtrol.dataparse.data.A1IFTTTResult;
import cn.com.broadlink.econtrol.dataparse.data.A1Info;
import cn.com.broadlink.econtrol.dataparse.data.RokidCmdInfo;
import cn.com.broadlink.econtrol.dataparse.data.S1AlarmNoticeTime;
import cn.com.broadlink.econtrol.dataparse.data.S1AlarmState;
import cn.com.broadlink.econtrol.dataparse.data.S1IFTTT;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorDelayInfo;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorFortifyInfo;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorInfo;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorProtect;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorProtectMap;
import cn.com.broadlink.econtrol.dataparse.data.S1SensorUseInfo;

import java.util.ArrayList;

public class BLNetWorkDataParser {
	
	/**
	 * Shared instance handed out by getInstace; null until the first call.
	 */
	private static BLNetWorkDataParser mBLNetWorkDataParser;
	
	private BLNetWorkDataParser(){
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * constructor is private, so this is the only way to obtain one.
	 */
	public static BLNetWorkDataParser getInstace(){
		if(mBLNetWorkDataParser == null)
			mBLNetWorkDataParser = new BLNetWorkDataParser();
		return mBLNetWorkDataParser;
	}
	
	static{
		// Runs once when the class is initialised, before any native method can be called; if the
		// library cannot be loaded, class initialisation fails.
		System.loadLibrary("BLEcontrol4DataParse");
	}



	public native byte[] a1RefreshBytes();

	public native A1Info a1RefreshBytesParse(byte[] b);

	/**
	 * @return
	 */
	public byte[] s1GetAlarmNoticeTime(){
		// The request is just the message produced by setMsgType for type code 0x16 (22).
		return setMsgType(0x16);
	}


	/**
	 * 解析报警通知时间
	 * @param b
	 * @return
	 */
	public native S1AlarmNoticeTime s1ParseGetAlarmNoticeTime(byte[] b);

	/**
	 * 设置报警通知时间
	 * @param noticeTime
	 * @param time_in_pa
	 * @return
	 */
	public native byte[] s1SetAlarmNoticeTime(int  noticeTime,int time_in_pa);

	/**
	 * @return
	 */
	public native byte[] s1GetSensorAlarmState();
	/**
	 * 解析门磁状态
	 * @param b
	 * @return
	 */
	public native S1AlarmState s1ParseGetSensorAlarmState(byte[] b);

	/**
	 * @param sensorId
	 * @return
	 */
	public native byte[] s1QuerySensorProtect(int sensorId);
	/**
	 * 解析是否在防护状态
	 * @param b
	 * @return
	 */
	public native S1SensorProtect s1ParseSensorProtect(byte[] b);
	/**
	 * @param sensorId
	 * @param data
	 * @return
	 */
	public native byte[] s1SetSensorProtect(int sensorId, int data);
	/**
	 * @return
	 */
	public native byte[] s1QuerySensorPritectMap();
	/**
	 * 解析防护布防/撤防
	 * @param b
	 * @return
	 */
	public native S1SensorProtectMap s1ParseQuerySensorPritectMap(byte[] b);
	/**
	 * @param s1SensorProtectMap
	 * @return
	 */
	public native byte[] s1SetQuerySensorPritectMap(S1SensorProtectMap s1SensorProtectMap);


	public native byte[] s1GetWorkState();




	/**
	 * 设置新增安防传感器
	 * @param newSensorInfo 设置新增传感器数据
	 * @return
	 */
	public native byte[] s1AddNewSensor(S1SensorInfo newSensorInfo);

	/**
	 * 传感器 useInfo
	 * @param sensorId
	 * @return
	 */
	public native byte[] s1GetSensorUseInfo(int sensorId);

	public native S1SensorUseInfo s1ParseGetSensorUseInfo(byte[] b);

	public native byte[] s1SetSensorUseInfo(S1SensorUseInfo info);

	/**
	 * 传感器 ifttt
	 * @param mac mac
	 * @param data 二进制数据
	 * @return
	 */
	public native byte[] s1AddIfttt(byte[] mac, byte[] data);

	public native byte[] s1UpdateIfttt(int sensorId, byte[] mac, byte[] data);

	/**
	 * 查询添加ifttt状态
	 * @param sensorId
	 * @return
	 */
	public native byte[] s1QueryAddIftttStatus(int sensorId);

	/**
	 * 状态
	 * @param b
	 * @return
	 */
	public native int s1ParseAddIftttStatus(byte[] b);


	public native byte[] s1GetIfttt();

	/**
	 * 传感器联动设备列表
	 * @param b
	 * @return
	 */
	public native ArrayList<S1IFTTT> s1ParseIftttList(byte[] b);

	/**
	 * 添加 联动结果
	 * @param result
	 * @return
	 */
	public native int s1ParseAddIftttResult(byte[] result);

	/**
	 * 设置单个延时
	 * @param sensorId
	 * @param timeArr
	 * @return
	 */
	public native byte[] s1SetSensorDelay(int sensorId,int[] timeArr);

	/**
	 * 查询单个延时
	 * @param sensorId
	 * @return
	 */
	public native byte[] s1QuerySensorDelayInfo(int sensorId);
	public native S1SensorDelayInfo s1SensorDelayParse(byte[] b);

	public native byte[] s1GetSensorList();


	public native byte[] s1EditSensorName(int sensorId,byte[] name);

	public native ArrayList<S1SensorInfo> s1ParseSensorList(byte[] b);

	public native byte[] s1DeleteOldSensor(long sensorId);

	public native byte[] s1DeleteIfttt(int sensorId);


	public native byte[] s1GetSystemConfig();

	public native int[] s1parseSystemConfig(byte[] b);

	public native byte[] s1SetSystemConfig(int[] b);


	/**
	 * @param sensorType 传感器类型
	 * @return
	 */
	public native byte[] s1GetSensorFortify(int sensorType);
	/**
	 * sensor info
	 * @param d
	 * @return
	 */
	public native S1SensorFortifyInfo s1ParseSensorFortify(byte[] d);

	public native byte[] s1SetSensorFortify(S1SensorFortifyInfo sensorSetInfo);

	public byte[] s1EliminateSystemAlarm(){
		// Same pattern as s1GetAlarmNoticeTime, with type code 25.
		return setMsgType(25);
	}

	/**
	 * Builds a request carrying only the given message type; the two Java builders above rely on
	 * it.
	 */
	public native byte[] setMsgType(int msgType);

	/**
	 * a1 二进制数据
	 * @return
	 */
	public native byte[] getIFTTT();

	public native A1IFTTTResult parseIFTTTList(byte[] data);

	public native byte[] deleteIFTTT(int iftttId);

	public native byte[] setIFTTT(A1IFTTT a1Ifttt);

	public byte[] setIFTTTbytes(A1IFTTT a1Ifttt) {
		// Both bounds are exclusive, so devType 20000 and 30000 are left unchanged. The caller's
		// object has its data field replaced, so passing the same object here twice prefixes the
		// payload twice.
		if(a1Ifttt.devType >20000 && a1Ifttt.devType < 30000){
			a1Ifttt.data = packageV2Data(a1Ifttt.data);
		}
		return setIFTTT(a1Ifttt);
	}

	/**
	 * rokidCmdParse
	 * @param bytes rokid cmd data包
	 * @return
	 */
	public native RokidCmdInfo rokidCmdParse(byte[] bytes);

	/**
	 * Prefixes the data with its length as two little-endian bytes.
	 */
	public static byte[] packageV2Data(byte[] data) {
		// A null payload yields null rather than throwing.
		if(data==null)return null;
		// A length of 300 becomes hex "12c", padded to "012c", then byte-swapped to "2c01".
		String str = tenTo16_2(data.length);
		// Pads on the right to four hex digits, so a short length such as 5 ("05") becomes "0500",
		// putting the zero high byte second.
		str = sendToSize(str, 2);
		byte[] temp = parseStringToByte(str);
		// Only the first two bytes of temp are copied, followed by the payload; an empty payload
		// gives just {0x00, 0x00}.
		byte[] bs =new byte[data.length+2];
		System.arraycopy(temp, 0, bs, 0, 2);
		System.arraycopy(data, 0, bs, 2, data.length);
		return bs;
	}

	/**
	 * Reads the string two hex digits at a time; each value 0..255 is narrowed to a byte, so "c8"
	 * becomes -56. A trailing odd character is ignored because size rounds down.
	 */
	private static byte[] parseStringToByte(String str) {
		int size = str.length()/2;
		byte[] bytes = new byte[size];
		int index = 0;
		for(int i = 0;i<size;i++){
			String sub = str.substring(index,index+2);
			bytes[i] = (byte)Integer.parseInt(sub, 16);
			index =index+2;
		}
		return bytes;
	}

	private static String tenTo16_2(int ten){
		String hexStr = Integer.toHexString(ten);
		// Adds a leading zero to odd-length hex so it splits cleanly into byte pairs, e.g. "12c"
		// to "012c".
		String hexStr2 = hexStr.length()%2==0 ? hexStr : 0+hexStr;
		return Hexbackrow(hexStr2);
	}

	private static String sendToSize(String str,int size){
		// An odd-length input first gets a leading zero, as in tenTo16_2.
		StringBuilder strBuilder = new StringBuilder(str.length()%2==0 ? str : 0+str);
		int num = size*2-strBuilder.length();
		for(int i = 0;i<num;i++){
			strBuilder.append("0");
		}
		return strBuilder.toString();
	}

	/**
	 * Reverses the order of two-digit byte pairs, turning big-endian hex into little-endian:
	 * "012c" yields "2c01". For odd input the lone first digit is zero-padded and moved to the
	 * end, so "12c" gives "2c" then "01", also "2c01".
	 */
	private static String Hexbackrow(String hexstr){
		int length = hexstr.length();
		int num = length/2;
		int yushu = length%2;
		int k = length;
		String hex = "";
		String zhishunum = yushu != 0 ? "0"+hexstr.substring(0,1) : "";
		for(int i = 0;i<num;i++){
			hex = hex+hexstr.substring(k-2,k);
			k = k-2;
		}
		return hex+zhishunum;
	}


}
