/*
 * Holds eight text fields, an int and a boolean, each with a getter and a setter that do no
 * checks. Until they are set, the text fields are null, retryCount is 0 and sent is false.
 */
package com.cb.gk.data;

/**
 * A record of named text fields. RegistrationIntentService sends it as the device's data; the
 * question screens reuse it for a question: deviceId the question, deviceName the answer, brand,
 * model, os, email and phoneNumber options 1 to 5, retryCount the QuestionID, pushToken the chosen
 * answer and sent whether that choice was right.
 */
public class DeviceData {
    /**
     * During registration this comes from Settings.Secure.ANDROID_ID.
     */
    private String deviceId;
    private String deviceName;
    private String brand;
    private String model;
    private String os;
    /**
     * Copied from Application.userEmail when registration runs.
     */
    private String email;
    private String phoneNumber;
    /**
     * RegistrationIntentService sets this from the push service before any other field; if getting
     * the token fails, no other field is set.
     */
    private String pushToken;
    private int retryCount;
    /**
     * RegistrationIntentService.finishRegistration sets this to record whether the server accepted
     * the push token.
     */
    private boolean sent;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
