/*
 * Gathers device and environment descriptions as mutable properties filled one setter at a time.
 * These cover network, model, operator, system and SDK versions, hardware flags, version code,
 * MAC, manufacturer and GPU. Four values have setters but no getters: notHasBlueTooth,
 * notHasLightSensorManager, checkIsNotRealPhone and versionCode. Code that reads the bean through
 * accessors cannot get those four back.
 */
package com.pelvavia.www.model.bean;

public class MsgBean {

    private String s1;
    private String connectWifiSsid;
    /**
     * The field name starts with a capital letter, while its accessors are getNetworkType and
     * setNetworkType. Mapping by field name sees NetworkType, and mapping by bean property sees
     * networkType.
     */
    private String NetworkType;
    private String model;
    private String operatorName;
    private String systemVersion;
    /**
     * This flag and the next two are Strings, not booleans, so each holds whatever text its setter
     * received and is null until set.
     */
    private String notHasBlueTooth;
    private String notHasLightSensorManager;
    private String checkIsNotRealPhone;
    /**
     * The only int field. It defaults to 0 and can only be written.
     */
    private int versionCode;
    private String mac;
    /**
     * Spelled facturer, and its accessors getFacturer and setFacturer keep that spelling.
     */
    private String facturer;
    private String sdkVersion;
    private String gpu;

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getConnectWifiSsid() {
        return connectWifiSsid;
    }

    public void setConnectWifiSsid(String connectWifiSsid) {
        this.connectWifiSsid = connectWifiSsid;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(String NetworkType) {
        this.NetworkType = NetworkType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setNotHasBlueTooth(String notHasBlueTooth) {
        this.notHasBlueTooth = notHasBlueTooth;
    }

    public void setNotHasLightSensorManager(String notHasLightSensorManager) {
        this.notHasLightSensorManager = notHasLightSensorManager;
    }

    public void setCheckIsNotRealPhone(String checkIsNotRealPhone) {
        this.checkIsNotRealPhone = checkIsNotRealPhone;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFacturer() {
        return facturer;
    }

    public void setFacturer(String facturer) {
        this.facturer = facturer;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getGpu() {
        return gpu;
    }

    public void setGpu(String gpu) {
        this.gpu = gpu;
    }
}
