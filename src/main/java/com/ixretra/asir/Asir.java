/*
 * Exposes a Cordova plugin that lets the web layer drive the device and family SDK. Through it the
 * web layer can set up the SDK, log in, list family devices with their live status, rename, remove
 * or select one device, and log out. Each action reaches execute, which hands it to a private
 * method that works on the Cordova thread pool and answers through the CallbackContext. The
 * methods share the static AirApplication device list, product cache and model list, the
 * BLFamilyManager singleton, and this class's static login and busy flags. initSDK sets up the SDK
 * and family manager that every other action calls into. login must succeed before getDevices
 * queues anything, and logout clears the shared state and makes a running getDevices stop early.
 */
package com.ixretra.asir;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.base.BLLoginResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyDeviceInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyIdInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLFileUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the static fields below, which are shared by every plugin instance in the
 * process.
 */
public class Asir extends CordovaPlugin {


	/**
	 * Holds the raw product-detail reply last fetched by initAppliance for a model that was not
	 * yet in the product cache.
	 */
	private static String resultData;
	/**
	 * Set true only after a localLogin with status 0 and set false by logout. getDevices will not
	 * start without it and rechecks it between steps, so a logout stops the listing early.
	 */
	private static Boolean isLoggedin = false;
	/**
	 * Busy flag for getDevices: raised when its background task starts and lowered when it ends,
	 * so a call arriving meanwhile gets the "Currently processing" error.
	 */
	private static Boolean isDevicesProcessing = false;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

		// Each branch reads its arguments from the first element of args as a JSON object. A
		// missing key makes getString throw JSONException, which leaves execute before the helper
		// is called.
		if (action.equals("initSDK")) {

			final JSONObject obj = args.getJSONObject(0);
			return Asir.this.initSDK(obj.getString("license"), obj.getString("channelID"), callbackContext, this.cordova.getActivity());
		} else if (action.equals("login")) {

			final JSONObject obj = args.getJSONObject(0);
			return Asir.this.login(callbackContext, obj.getString("loginsession"), obj.getString("userid"), obj.getString("nickname"), this.cordova.getActivity());
		} else if (action.equals("initializeDevices")) {

			return Asir.this.initializeDevices(callbackContext, this.cordova.getActivity());
		} else if (action.equals("getDevices")) {

			return Asir.this.getDevices(callbackContext, this.cordova.getActivity());
		} else if (action.equals("renameDevice")) {
			final JSONObject obj = args.getJSONObject(0);

			return Asir.this.renameDevice(callbackContext,obj.getString("deviceDid"), obj.getString("deviceName"), this.cordova.getActivity());
		}  else if (action.equals("initAppliance")) {
			final JSONObject obj = args.getJSONObject(0);
			return Asir.this.initAppliance(callbackContext,obj.getString("deviceDid"), this.cordova.getActivity());
		} else if (action.equals("removeAppliance")) {
			final JSONObject obj = args.getJSONObject(0);
			return Asir.this.removeAppliance(callbackContext, obj.getString("deviceDid"));
		} else if (action.equals("logout")) {

			return Asir.this.logout(callbackContext);
		}


		// Unknown actions also return true, which tells Cordova the action was handled, so the
		// caller receives no callback at all.
		return true;
	}

	/**
	 * Initialises the SDK with the given license and channel on a pool thread, then sets up the
	 * family manager and makes sure the controller script for one fixed identifier is present.
	 * Success is sent only after all of these steps finish; the method itself returns immediately.
	 */
	private boolean initSDK(final String license, final String channelID, final CallbackContext callbackContext, final Context appContext)
	{
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				// Timeout and log-level settings go into the config object that BLLet.init
				// receives, so they must be put before that call.
				BLConfigParam param = new BLConfigParam();
				param.put("CONTROLLER_LOCAL_TIMEOUT", "3000");
				param.put("CONTROLLER_REMOTE_TIMEOUT", "5000");
				param.put("CONTROLLER_JNI_LOG_LEVEL", "0");

				BLLet.DebugLog.on();
				BLLet.init(appContext, license, channelID, param);

				// Order on the pool thread: SDK init, then family manager, then the script check.
				BLFamilyManager.getInstance().init(appContext);
				//去控制器SDK服务器获取对应脚本文件，并拷贝到SD卡（如果脚本文件已存在可以不需要拷贝）
				if (!BLCommonUtils.scriptFileExist("0000000000000000000000009b4f0000")) {
					// When the script is absent, the asset named "<identifier>.script" is copied
					// to the path the controller reports and a download is then requested. When
					// the script exists, both steps are skipped.
					String scriptStoredPath = BLLet.Controller.queryScriptPath("0000000000000000000000009b4f0000");
					String scriptFileName = "0000000000000000000000009b4f0000" + ".script";
					BLFileUtils.copyAssertToSDCard(appContext, scriptFileName, scriptStoredPath);
					BLLet.Controller.downloadScript("0000000000000000000000009b4f0000");
				}
				callbackContext.success();
			}
		});
		return true;
	}

	/**
	 * Performs a local login with a session, user id and nickname supplied by the web layer, then
	 * marks the plugin as logged in. The SDK result is logged as JSON via Gson before its status
	 * is checked.
	 */
	private boolean login(final CallbackContext callbackContext, final String loginsession, final String userid, final String nickname, final Context appContext)
	{
		// With no network the task is never queued, so neither success nor error reaches the
		// caller.
		if (BLCommonUtils.checkNetwork(appContext)) {
			cordova.getThreadPool().execute(new Runnable() {
				public void run() {
					BLLoginResult loginResult = new BLLoginResult();

					// 本地登录
					loginResult.setUserid(userid);
					loginResult.setLoginsession(loginsession);
					loginResult.setNickname(nickname);
					// localLogin returns the result object checked below; this method itself makes
					// no other request with the credentials.
					loginResult = BLLet.Account.localLogin(loginResult);

					Gson gson = new Gson();
					Log.d("Asir login", gson.toJson(loginResult));
					// Any non-zero status ends here with the SDK message, and isLoggedin keeps its
					// previous value.
					if (loginResult.getStatus() != 0) {
						callbackContext.error(loginResult.getMsg());
						return;
					}

					// The return value is not used; the call runs before the login flag is raised.
					BLFamilyManager.getInstance().getmFamilyAllInfo();
					isLoggedin = true;
					callbackContext.success();
				}
			});
		}
		return true;
	}

	/**
	 * Reconciles the cached AirApplication.mDevList with the refreshed family data, family by
	 * family. Stale entries are pruned, changed keys are pushed to the controller, and new devices
	 * are added. Returns one JSON object per matched device with deviceName, deviceDid and
	 * connectionStatus.
	 */
	private boolean initializeDevices(final CallbackContext callbackContext, final Context appContext)
	{
		if (BLCommonUtils.checkNetwork(appContext)) {
			cordova.getThreadPool().execute(new Runnable() {
				public void run() {
					List<BLFamilyAllInfo> mFamilyAllInfoList;
					List<BLFamilyDeviceInfo> devices = new ArrayList<BLFamilyDeviceInfo>();
					List<BLFamilyModuleInfo> modules = new ArrayList<BLFamilyModuleInfo>();
					List<DeviceStatusInfo> statuses = new ArrayList<DeviceStatusInfo>();
					JSONArray finalResult = new JSONArray();

					boolean found = false;
					// Nothing is sent back when the refresh fails or yields no families.
					if (BLFamilyManager.getInstance().refreshFamilyAllInfo()) {
						mFamilyAllInfoList = BLFamilyManager.getInstance().getmFamilyAllInfoList();
						List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();
						if (mFamilyAllInfoList == null || mFamilyAllInfoList.size() == 0) {
							return;
						}

						for (int i = 0; i < mFamilyAllInfoList.size(); i++) {
							BLFamilyAllInfo info = mFamilyAllInfoList.get(i);
							if (info != null) {
								// devices and modules are reused across families, cleared and
								// refilled from the family currently being processed.
								devices.clear();
								devices.addAll(info.getDeviceInfos());
								modules.clear();
								modules.addAll(info.getModuleInfos());

								//删除所有旧家庭的设备信息
								for (int j = AirApplication.mDevList.size() - 1; j > -1; j--) {
									// mDevList is walked from its end so that remove(j) never
									// shifts an index still to be visited.
									DeviceTempInfo devTemp = AirApplication.mDevList.get(j);
									boolean devExist = false;
									//判断是否是同一家庭的设备，并且设备信息没有变化
									for (int k = 0; k < devices.size(); k++) {
										if (devices.get(k).getDid().equals(devTemp.getBldnaDevice().getDid())) {
											devExist = true;
											break;
										}
									}
									// Removes a cached entry that belongs to this family but whose
									// did is no longer listed. Example: cached dids A and B in
									// family F, and the cloud now lists only A, so B is removed.
									if (devExist == false && devTemp.getFamilyId().equals(info.getFamilyInfo().getFamilyId())) {
										AirApplication.mDevList.remove(j);
										continue;
									}
									//当设备删除后，原家庭的其他设备信息还在，判断家庭是否有变化，如果家庭有改变，要删除设备信息
									boolean familyExist = false;
									// Entries whose family id is absent from the family id list
									// are removed too, whichever family is being processed.
									for (int k = 0; k < mBlFamilyIdList.size(); k++) {
										if (mBlFamilyIdList.get(k).getFamilyId().equals(devTemp.getFamilyId())) {
											familyExist = true;
											break;
										}
									}
									if (familyExist == false) {
										AirApplication.mDevList.remove(j);
									}

								}

								// Each cloud device is rebuilt as a BLDNADevice, with terminal id
								// copied into id and aeskey into key.
								for (int o = 0; o < devices.size(); o++) {
									BLDNADevice bldnaDevice = new BLDNADevice();
									bldnaDevice.setDid(devices.get(o).getDid());
									bldnaDevice.setMac(devices.get(o).getMac());
									bldnaDevice.setPid(devices.get(o).getPid());
									bldnaDevice.setName(devices.get(o).getName());
									bldnaDevice.setType(devices.get(o).getType());
									bldnaDevice.setLock(devices.get(o).isLock());
									bldnaDevice.setPassword(devices.get(o).getPassword());
									bldnaDevice.setId(devices.get(o).getTerminalId());
									bldnaDevice.setKey(devices.get(o).getAeskey());
									bldnaDevice.setExtend(devices.get(o).getExtend());

									//更新子设备从云端获取的信息
									found = false;
									// On a did hit, a changed key makes the controller drop and
									// re-add the device and updates the cached key. The module
									// owning the device then supplies the cached entry's name,
									// state, module info, version, family id and share flag.
									for (int k = 0; k < AirApplication.mDevList.size(); k++) {
										//首先判断mDevList中是否已经有本设备信息
										if (AirApplication.mDevList.get(k).getBldnaDevice().getDid().equals(bldnaDevice.getDid())) {
											//查看本地mDevList中的key和云端的key是否一致
											if (!AirApplication.mDevList.get(k).getBldnaDevice().getKey().equals(bldnaDevice.getKey())) {
												//KEY更新了，删除本地缓存的设备信息
												BLLet.Controller.removeDevice(bldnaDevice.getDid());
												//重新建立本地控制器设备信息
												BLLet.Controller.addDevice(bldnaDevice);
												//更新本地mDevList中的KEY
												AirApplication.mDevList.get(k).getBldnaDevice().setKey(bldnaDevice.getKey());
											}

											//查看子设备所属模块信息是否有变化
											for (int l = 0; l < modules.size(); l++) {
												// Only the first entry of getModuleDevs is compared,
												// so a module owns this device when its first member
												// has the same did.
												if (modules.get(l).getModuleDevs() != null && modules.get(l).getModuleDevs().get(0).getDid().equals(bldnaDevice.getDid())) {
													AirApplication.mDevList.get(k).getBldnaDevice().setName(modules.get(l).getName());

													AirApplication.mDevList.get(k).getBldnaDevice().setState(BLLet.Controller.queryDeviceState(bldnaDevice.getDid()));
													AirApplication.mDevList.get(k).setFamilyModuleInfo(modules.get(l));
													AirApplication.mDevList.get(k).setFamilyVersion(info.getFamilyInfo().getFamilyVersion());
													AirApplication.mDevList.get(k).setFamilyId(devices.get(o).getFamilyId());
													AirApplication.mDevList.get(k).setShareFlag(info.getShareFlag());
													// deviceName and connectionStatus are read from the
													// freshly built bldnaDevice, not from the updated
													// mDevList entry.
													JSONObject finalobj = new JSONObject();
													try {
														finalobj.put("deviceName", bldnaDevice.getName());
													} catch (JSONException e) {
													}
													try {
														finalobj.put("deviceDid", bldnaDevice.getDid());
													} catch (JSONException e) {
													}

													try {
														finalobj.put("connectionStatus", bldnaDevice.getState());
													} catch (JSONException e) {
													}

													finalResult.put(finalobj);
													found = true;
													break;
												} else {
													continue;
												}
											}
											// Stops after the first mDevList entry with this did,
											// whether or not a module matched.
											break;
										}

									}
									//没有缓存本地DNA数据，设备可能是新创建的，加入数据仓库
									if (found == false) {
										// Runs when no cached entry produced a result. The device
										// is added to the controller, named after its module,
										// given its queried state and stored as a new
										// DeviceTempInfo.
										for (int l = 0; l < modules.size(); l++) {
											if (modules.get(l).getModuleDevs() != null && modules.get(l).getModuleDevs().get(0).getDid().equals(bldnaDevice.getDid())) {
												//添加设备到控制器SDK
												BLLet.Controller.addDevice(bldnaDevice);
												//更新设备状态
												bldnaDevice.setName(modules.get(l).getName());

												bldnaDevice.setState(BLLet.Controller.queryDeviceState(bldnaDevice.getDid()));

												//创建在线设备信息
												DeviceTempInfo devInfo = new DeviceTempInfo(bldnaDevice, "―――", devices.get(o).getFamilyId(), info.getShareFlag());
												devInfo.setFamilyModuleInfo(modules.get(l));
												devInfo.setFamilyVersion(info.getFamilyInfo().getFamilyVersion());
												//更新数据仓库
												AirApplication.mDevList.add(devInfo);

												JSONObject finalobj = new JSONObject();
												try {
													finalobj.put("deviceName", bldnaDevice.getName());
												} catch (JSONException e) {
												}
												try {
													finalobj.put("deviceDid", bldnaDevice.getDid());
												} catch (JSONException e) {
												}

												try {
													finalobj.put("connectionStatus", bldnaDevice.getState());
												} catch (JSONException e) {
												}
												finalResult.put(finalobj);

												break;
											}
										}
									}

								}
							}
						}

						// Sent once, after every family has been processed.
						callbackContext.success(finalResult);
					}

				}
			});
		}
		return true;
	}

	/**
	 * Lists every device of every family with its connection state, MAC and, where it can be
	 * queried, its live parameters. Only one listing may run at a time, and it only starts after
	 * login. Along the way it fills mDevList slot 0, registers devices with the controller, and
	 * fills the product cache.
	 */
	private boolean getDevices(final CallbackContext callbackContext, final Context appContext)
	{
		//Prevent multiple calls to getDevices
		if (isDevicesProcessing) {
			// Fails fast while another getDevices task holds the busy flag.
			callbackContext.error("Currently processing");
			return true;
		}

		//If we are still logged in, continue with getDevices
		synchronized (this) {
			// When not logged in, nothing is queued and no callback is sent.
			if(isLoggedin)
			{
				cordova.getThreadPool().execute(new Runnable() {
					public void run() {
						// Raised on the pool thread and lowered at the end of the task, including
						// on the empty-family return.
						isDevicesProcessing = true;
						if (BLCommonUtils.checkNetwork(appContext)) {
							if (BLFamilyManager.getInstance().refreshFamilyAllInfo()) {
								List<BLFamilyAllInfo> mFamilyAllInfoList = BLFamilyManager.getInstance().getmFamilyAllInfoList();
								List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();
								if (mFamilyAllInfoList == null || mFamilyAllInfoList.size() == 0) {
									isDevicesProcessing = false;
									return;
								}

								JSONArray finalResult= new JSONArray();

								// Every loop also tests isLoggedin so a logout from another thread
								// cuts the walk short. The array gathered so far is still sent by
								// the success call after the loops.
								for (int i = 0; i < mFamilyAllInfoList.size() && isLoggedin; i++) {
									for (int j = 0; j < mFamilyAllInfoList.get(i).getDeviceInfos().size(); j++) {
										JSONObject finalobj = new JSONObject();

										if (!isLoggedin) {
											break;
										}

										BLDNADevice bldnaDevice = new BLDNADevice();
										bldnaDevice.setDid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid());
										bldnaDevice.setMac(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getMac());
										bldnaDevice.setPid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPid());
										bldnaDevice.setName(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getName());
										bldnaDevice.setType(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getType());
										bldnaDevice.setLock(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).isLock());
										bldnaDevice.setPassword(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPassword());
										bldnaDevice.setId(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getTerminalId());
										bldnaDevice.setKey(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getAeskey());
										bldnaDevice.setExtend(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getExtend());
										// State is read from the controller before the device is
										// added to it further down.
										bldnaDevice.setState(BLLet.Controller.queryDeviceState(bldnaDevice.getDid()));

										if (!isLoggedin) {
											break;
										}

										for(int m=0; m<mFamilyAllInfoList.get(i).getModuleInfos().size() && isLoggedin; m++)
										{
											if (mFamilyAllInfoList.get(i).getModuleInfos().get(m).getModuleDevs() != null)
											{
												// A module matches when its first device has this
												// did.
												if(mFamilyAllInfoList.get(i).getModuleInfos().get(m).getModuleDevs().get(0).getDid().equals(bldnaDevice.getDid()))
												{
													Log.d("Asir ModuleDevFound",bldnaDevice.getDid()+" "+bldnaDevice.getMac()+" "+bldnaDevice.getKey());
													DeviceTempInfo devInfo = new DeviceTempInfo(bldnaDevice, "―――", mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getFamilyId(), mFamilyAllInfoList.get(i).getShareFlag());
													devInfo.setFamilyModuleInfo(mFamilyAllInfoList.get(i).getModuleInfos().get(m));
													devInfo.setFamilyVersion(mFamilyAllInfoList.get(i).getFamilyInfo().getFamilyVersion());
													devInfo.setShareFlag(mFamilyAllInfoList.get(i).getShareFlag());
													// Only index 0 of mDevList is written, added when
													// the list is empty and replaced otherwise, so after
													// the walk it holds the last matched device.
													if(AirApplication.mDevList.size() ==0)
													{
														AirApplication.mDevList.add(devInfo);
													}
													else
														{
														AirApplication.mDevList.set(0, devInfo);
													}

													//Add device so that we can get status
													BLLet.Controller.addDevice(bldnaDevice);

													// States 1, 2 and 3 trigger a first "get" query that
													// only fills the device status and the product
													// cache. State 3 is still reported as OFFLINE below.
													if(bldnaDevice.getState() == 1 || bldnaDevice.getState() == 2 || bldnaDevice.getState() == 3) {
														BLStdControlResult result = new BLStdControlResult();
														BLStdControlParam param = new BLStdControlParam();
														param.setAct("get");
														result = BLLet.Controller.dnaControl(bldnaDevice.getDid(), null, param);
														if (result.getStatus() == 0) {
															if (result.getData() != null) {
																DeviceStatusInfo statusInfo = new DeviceStatusInfo(result);
																devInfo.setDeviceStatusInfo(statusInfo);
																String mModelNumber = devInfo.getDeviceStatusInfo().getModelNumber();
																ProductInfo productInfo = null;
																ProductDetailResult data = new ProductDetailResult();

																// Linear search of the product cache by the model
																// number the device reported.
																for (int p = 0; p < AirApplication.mProductInfoList.size(); p++) {
																	if (AirApplication.mProductInfoList.get(p).getModel().equals(mModelNumber)) {
																		productInfo = AirApplication.mProductInfoList.get(p);
																		break;
																	}
																}
																// The product-detail request is sent only for a
																// cached model not yet in modelNumerList. A reply
																// with error 0 is appended to the cache, the whole
																// cache is saved as JSON and the model is recorded
																// so the request is not repeated.
																if (productInfo != null) {
																	data.setProductinfo(productInfo);
																	data.setStatus(0);
																	data.setError(0);
																	if (!AirApplication.modelNumerList.contains(mModelNumber)) {
																		HttpAccessor accessor = new HttpAccessor(appContext, 1);
																		com.alibaba.fastjson.JSONObject reqObj = new com.alibaba.fastjson.JSONObject();
																		reqObj.put("qrcode", mModelNumber);
																		String data1 = accessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(), reqObj.toJSONString(), String.class);
																		if (!TextUtils.isEmpty(data1)) {
																			data = JSON.parseObject(data1, ProductDetailResult.class);
																			if (data != null && data.getError() == 0) {
																				AirApplication.mProductInfoList.add(data.getProductinfo());
																				String resultDataString = JSON.toJSONString(AirApplication.mProductInfoList);
																				AirApplication.mBlSettingUnits.setProductInfo(resultDataString);
																				if(!AirApplication.modelNumerList.contains(mModelNumber))
																					AirApplication.modelNumerList.add(mModelNumber);
																			}
																		}
																	}
																}

															}
														}
													}

													//Check if logged in before adding to devices
													if(!isLoggedin)
														break;

													//create the final values for the device
													String devName = mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getName();
													// These values come from the cloud device entry; the
													// JSON below reads the same fields from bldnaDevice
													// instead.
													String devID = mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid();
													try {
														finalobj.put("deviceName", bldnaDevice.getName());
													} catch (JSONException e) {
													}
													try {
														finalobj.put("deviceDid", bldnaDevice.getDid());
													} catch (JSONException e) {
													}

													try {
														finalobj.put("connectionStatus", bldnaDevice.getState());
													} catch (JSONException e) {
													}

													try {
														finalobj.put("mac", bldnaDevice.getMac());
													} catch (JSONException e) {
													}

													//Don't bother querying device if state not correct
													if (bldnaDevice.getState() != 1 && bldnaDevice.getState() != 2) {
														// Only states 1 and 2 get a live query. Any other
														// state, 3 included, yields deviceStatus OFFLINE.
														Log.d("zAirApplication","Application get status not queried due to invalid state "+bldnaDevice.getState());
														try {
															finalobj.put("deviceStatus", "OFFLINE");
														} catch (JSONException e) {
															e.printStackTrace();
														}
													}
													//If state is okay, query device
													else
													{
														BLStdControlResult result = new BLStdControlResult();
														BLStdControlParam param = new BLStdControlParam();
														param.setAct("get");
														result = BLLet.Controller.dnaControl(bldnaDevice.getDid(), null, param);
														Log.d("Asir status",Integer.toString(result.getStatus()));

														// A "get" with status 0 sets deviceStatus to A and
														// copies the returned parameters. Any other status
														// sets NA.
														if (result != null && result.getStatus() == 0) {
															Log.d("AirApplication", "Application get status success" + result.toString());
															if (result.getData() != null) {
																Log.d("AirApplication", "DeviceStatusInfo is " + result.toString());
																// The last successfully queried device's status is
																// kept globally.
																AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
															}
															try {
																finalobj.put("deviceStatus", "A");
															} catch (JSONException e) {
																e.printStackTrace();
															}
															ArrayList<String> parameters = result.getData().getParams();
															ArrayList<ArrayList<BLStdData.Value>> values = result.getData().getVals();
															for (int k = 0; k < parameters.size(); k++) {
																try {
																	// Each parameter name becomes a key holding the
																	// string of the first value in its list. Example:
																	// params [a, b] with vals [[1], [24]] add a = "1"
																	// and b = "24".
																	finalobj.put(parameters.get(k), values.get(k).get(0).getVal().toString());
																	Log.d("AirApplication", "adding value -> ,,," + parameters.get(k) + ",,,, " + values.get(k).get(0).getVal().toString());

																} catch (JSONException e) {
																}
																//Stop when logged out
																if (!isLoggedin) {
																	break;
																}
															}
														} else {
															Log.d("AirApplication", "Application get status failed" + result.toString());
															try {
																finalobj.put("deviceStatus", "NA");
															} catch (JSONException e) {
																e.printStackTrace();
															}
														}

													}
													// Appended once for each module that matches this
													// device.
													finalResult.put(finalobj);
												}
											}
											//Stop when logged out
											if(!isLoggedin)
											{
												break;
											}
										}

										//Stop when logged out
										if(!isLoggedin)
										{
											break;
										}

									}
									if(!isLoggedin)
									{
										break;
									}
								}

								// Reached after a full walk or an early logout break; a failed
								// refresh or no network sends nothing.
								callbackContext.success(finalResult);
							}
						}
						// Lowered on every path that reaches the end of the task, so the next
						// getDevices call can start.
						isDevicesProcessing = false;
					}
				});
			}
		}
		return true;
	}

	/**
	 * Renames one device by re-adding it to its family under the new name. Success is reported
	 * only when addDeviceToFamily returns status 0.
	 */
	private boolean renameDevice(final CallbackContext callbackContext, final String deviceDid, final String newDeviceName, final Context appContext) {

		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				// The refresh result is ignored; the list read next is whatever the manager holds
				// after the call.
				BLFamilyManager.getInstance().refreshFamilyAllInfo();
				List<BLFamilyAllInfo> mFamilyAllInfoList = BLFamilyManager.getInstance().getmFamilyAllInfoList();
				List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();

				Boolean result = false;

				for (int i = 0; i < mFamilyAllInfoList.size(); i++) {
					for (int j = 0; j < mFamilyAllInfoList.get(i).getDeviceInfos().size(); j++) {
						BLDNADevice bldnaDevice = new BLDNADevice();
						bldnaDevice.setDid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid());
						bldnaDevice.setMac(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getMac());
						bldnaDevice.setPid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPid());
						bldnaDevice.setType(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getType());
						bldnaDevice.setLock(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).isLock());
						bldnaDevice.setPassword(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPassword());
						bldnaDevice.setId(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getTerminalId());
						bldnaDevice.setKey(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getAeskey());
						bldnaDevice.setExtend(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getExtend());
						bldnaDevice.setState(BLLet.Controller.queryDeviceState(bldnaDevice.getDid()));

						// The matching device, now carrying the new name, is sent to
						// addDeviceToFamily. result reflects the last match and is true only on a
						// non-null result with status 0. With no match, result stays false and the
						// caller gets "Rename failed".
						if (bldnaDevice.getDid().equals(deviceDid)) {
							bldnaDevice.setName(newDeviceName);

							BLModuleControlResult moduleControlResult = BLFamilyManager.getInstance().addDeviceToFamily(bldnaDevice);
							result = (moduleControlResult != null) && (moduleControlResult.getStatus() == 0);
						}
					}
				}
				if (result) {
					callbackContext.success();
				} else {
					callbackContext.error("Rename failed");
				}
			}
		});
		return true;
	}


	/**
	 * Ends the session on a pool thread and reports success afterwards.
	 */
	private boolean logout(final CallbackContext callbackContext) {
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				// Clears the user session, the cached device list and the family manager, then
				// drops isLoggedin, which a running getDevices checks in order to stop.
				AirApplication.mBlUserInfoUnits.loginOut();
				AirApplication.mDevList.clear();
				BLFamilyManager.getInstance().clear();
				isLoggedin = false;

				callbackContext.success();
			}
		});
		return true;
	}


	/**
	 * Removes the device with the given did from its family after refreshing the family data, and
	 * reports the SDK result to the caller.
	 */
	private boolean removeAppliance(final CallbackContext callbackContext,final String deviceDid) {
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				BLFamilyManager.getInstance().refreshFamilyAllInfo();
				List<BLFamilyAllInfo> mFamilyAllInfoList = BLFamilyManager.getInstance().getmFamilyAllInfoList();
				List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();

				for (int i = 0; i < mFamilyAllInfoList.size(); i++) {
					for (int j = 0; j < mFamilyAllInfoList.get(i).getDeviceInfos().size(); j++) {
						// The removal uses the device's own family id and the current version of
						// the family that lists it.
						if (mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid().equals(deviceDid)) {
							BLBaseResult result = BLLet.Family.removeDeviceFromFamily(deviceDid, mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getFamilyId(), mFamilyAllInfoList.get(i).getFamilyInfo().getFamilyVersion());
							if (result != null && result.getStatus() == 0) {
								callbackContext.success();
							} else {
								callbackContext.error("error removing appliance");
							}
						}
					}

				}
			}
		});
		return true;
	}

	/**
	 * Makes one device the app's current device: it finds the device by did, resolves its module,
	 * queries its status and resolves its product info. It then publishes them through
	 * AirApplication's static fields and sets UpdateFlag. Any failure along the way ends with the
	 * error "error".
	 */
	private boolean initAppliance(final CallbackContext callbackContext,final String deviceDid,final Context appContext) {
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				boolean found = false;
				// Ignores the refresh result and reads whatever family list the manager holds.
				BLFamilyManager.getInstance().refreshFamilyAllInfo();
				List<BLFamilyAllInfo> mFamilyAllInfoList = BLFamilyManager.getInstance().getmFamilyAllInfoList();
				List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();
				Gson gson = new Gson();

				for (int i = 0; i < mFamilyAllInfoList.size(); i++) {
					for (int j = 0; j < mFamilyAllInfoList.get(i).getDeviceInfos().size(); j++) {
						if (mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid().equals(deviceDid)) {
							JSONObject finalobj = new JSONObject();

							BLDNADevice bldnaDevice = new BLDNADevice();
							bldnaDevice.setDid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getDid());
							bldnaDevice.setMac(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getMac());
							bldnaDevice.setPid(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPid());
							bldnaDevice.setName(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getName());
							bldnaDevice.setType(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getType());
							bldnaDevice.setLock(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).isLock());
							bldnaDevice.setPassword(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getPassword());
							bldnaDevice.setId(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getTerminalId());
							bldnaDevice.setKey(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getAeskey());
							bldnaDevice.setExtend(mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getExtend());
							bldnaDevice.setState(BLLet.Controller.queryDeviceState(bldnaDevice.getDid()));

							// Only a module whose first device has this did lets the device become
							// current.
							for(int m=0; m<mFamilyAllInfoList.get(i).getModuleInfos().size(); m++)
							{
								if (mFamilyAllInfoList.get(i).getModuleInfos().get(m).getModuleDevs() != null)
								{
									if(mFamilyAllInfoList.get(i).getModuleInfos().get(m).getModuleDevs().get(0).getDid().equals(bldnaDevice.getDid()))
									{
										Log.d("Asir ModuleDevFound",bldnaDevice.getDid()+" "+bldnaDevice.getMac()+" "+bldnaDevice.getKey());

										DeviceTempInfo devInfo = new DeviceTempInfo(bldnaDevice, "―――", mFamilyAllInfoList.get(i).getDeviceInfos().get(j).getFamilyId(), mFamilyAllInfoList.get(i).getShareFlag());
										devInfo.setFamilyModuleInfo(mFamilyAllInfoList.get(i).getModuleInfos().get(m));
										devInfo.setFamilyVersion(mFamilyAllInfoList.get(i).getFamilyInfo().getFamilyVersion());
										devInfo.setShareFlag(mFamilyAllInfoList.get(i).getShareFlag());
										// Writes index 0 of mDevList, adding when the list is
										// empty and replacing otherwise.
										if(AirApplication.mDevList.size() ==0)
										{
											AirApplication.mDevList.add(devInfo);
										}
										else
										{
											AirApplication.mDevList.set(0, devInfo);
										}

										//FetchStatus + product info
										if(bldnaDevice.getState() == 1 || bldnaDevice.getState() == 2 || bldnaDevice.getState() == 3) {
											// Status and product info are fetched only for states
											// 1, 2 and 3. For any other state, found stays false.
											BLStdControlResult result = new BLStdControlResult();
											BLStdControlParam param = new BLStdControlParam();
											param.setAct("get");
											String did = bldnaDevice.getDid();
											ProductInfo productInfo = null;
											result = BLLet.Controller.dnaControl(did, null, param);
											if (result.getStatus() == 0) {
												if (result.getData() != null) {
													DeviceStatusInfo statusInfo = new DeviceStatusInfo(result);
													devInfo.setDeviceStatusInfo(statusInfo);
													String mModelNumber = devInfo.getDeviceStatusInfo().getModelNumber();
													ProductDetailResult data = new ProductDetailResult();

													// Linear search of the product cache by the model
													// number the device reported.
													for (int p = 0; p < AirApplication.mProductInfoList.size(); p++) {
														if (AirApplication.mProductInfoList.get(p).getModel().equals(mModelNumber)) {
															productInfo = AirApplication.mProductInfoList.get(p);
															break;
														}
													}
													// Cached model: data is marked error 0, so the
													// success block below is reached. The server is
													// asked again only if the model is not yet in
													// modelNumerList.
													if (productInfo != null)
													{
														data.setProductinfo(productInfo);
														data.setStatus(0);
														data.setError(0);
														if(!AirApplication.modelNumerList.contains(mModelNumber))
														{
															HttpAccessor accessor = new HttpAccessor(appContext, 1);
															com.alibaba.fastjson.JSONObject reqObj = new com.alibaba.fastjson.JSONObject();
															reqObj.put("qrcode",mModelNumber);
															String data1 = accessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(), reqObj.toJSONString(), String.class);
															if (!TextUtils.isEmpty(data1)) {
																data = JSON.parseObject(data1, ProductDetailResult.class);
																if (data != null && data.getError() == 0) {
																	AirApplication.mProductInfoList.add(data.getProductinfo());
																	String resultDataString = JSON.toJSONString(AirApplication.mProductInfoList);
																	AirApplication.mBlSettingUnits.setProductInfo(resultDataString);
																	if(!AirApplication.modelNumerList.contains(mModelNumber))
																		AirApplication.modelNumerList.add(mModelNumber);
																}
															}
														}
													}
													else
													{
														// Uncached model: the reply is kept in resultData
														// and parsed. Its product info is appended to the
														// cache whenever parsing yields an object, and
														// success then depends on its error code being 0.
														HttpAccessor accessor = new HttpAccessor(appContext, 1);
														com.alibaba.fastjson.JSONObject reqObj = new com.alibaba.fastjson.JSONObject();
														reqObj.put("qrcode",mModelNumber);
														resultData = accessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(), reqObj.toJSONString(), String.class);
														data = JSON.parseObject(resultData, ProductDetailResult.class);
														if(data != null)
														{
															AirApplication.mProductInfoList.add(data.getProductinfo());
														}
													}

													// Publishes the device as current: share flag,
													// status, did, the device renamed after its module,
													// and the product profile. Raises UpdateFlag and
													// then reports success.
													if (data != null && data.getError() == 0) {
														Log.d("AirApplication", "Product Info Result is non Empty");

														String resultDataString = JSON.toJSONString(AirApplication.mProductInfoList);
														AirApplication.mBlSettingUnits.setProductInfo(resultDataString);
														if(!AirApplication.modelNumerList.contains(mModelNumber)) {
															Log.d("AirApplication", "added Model Number to modelNumerList");
															AirApplication.modelNumerList.add(mModelNumber);
														}

														AirApplication.shareFlag = devInfo.getShareFlag();
														AirApplication.mDeviceStatusInfo = devInfo.getDeviceStatusInfo();

														AirApplication.mDid = bldnaDevice.getDid();
														AirApplication.mBldnaDevice = bldnaDevice;
														AirApplication.mBldnaDevice.setName(devInfo.getFamilyModuleInfo().getName());
														AirApplication.mProfile = data.getProductinfo().getProfile();

														AirApplication.UpdateFlag = 1;
														found=true;

														callbackContext.success();

													}

												}
											}
										}

									}
								}
							}
						}
					}

				}

				// Any path that never reaches the success block ends here with "error". This
				// covers no did match, no module match, a state outside 1 to 3, a failed query, or
				// a product reply with a non-zero error.
				if(!found)
				{
					callbackContext.error("error");
				}
			}
		});
		return true;
	}
}
