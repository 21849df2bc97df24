/*
 * Holds a user's profile and identity-document details as plain text, with one getter and one
 * setter per field and no logic between them. Every field is a String that starts null, so dates,
 * numbers and the long-validity marker are stored exactly as set, with no parsing or format check.
 * The Id and Path fields come in pairs for the same item (user picture, both id card sides,
 * medical certificate), and nothing here keeps a pair in step, so a caller that sets one must set
 * the other itself.
 */
package com.weltavel.runnering.activity.model;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null and
 * is filled entirely through the setters.
 */
public class UserMessageModel {

    /**
     * 姓名
     */
    private String userName;

    /**
     * 个人头像
     */
    private String userPicturePath;

    /**
     * Free text, like idCardStartDate; no date type or format is enforced, so comparing or
     * ordering dates needs a parse at the point of use.
     */
    private String idCardEffectiveDate;

    private String medicalCertificatePath;
    private String idCardPositiveId;
    private String idCardPositivePath;

    private String userPictureId;

    private String idCardNegativePath;
    private String medicalCertificateId;
    /**
     * Held as text so every character is kept exactly as given; nothing here checks length,
     * characters or a check digit.
     */
    private String idCardNumber;
    private String idCardName;
    /**
     * A String rather than a boolean, so any text or null is accepted, and readers must compare
     * against whatever text the writer stored.
     */
    private String idCardDateIsLong;
    private String idCardNegativeId;
    private String idCardStartDate;

    public String getIdCardEffectiveDate() {
        return idCardEffectiveDate;
    }

    public String getMedicalCertificatePath() {
        return medicalCertificatePath;
    }

    public String getIdCardPositiveId() {
        return idCardPositiveId;
    }

    public String getIdCardPositivePath() {
        return idCardPositivePath;
    }

    public String getUserPictureId() {
        return userPictureId;
    }

    public String getIdCardNegativePath() {
        return idCardNegativePath;
    }

    public String getMedicalCertificateId() {
        return medicalCertificateId;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardDateIsLong() {
        return idCardDateIsLong;
    }

    public String getIdCardNegativeId() {
        return idCardNegativeId;
    }

    public String getIdCardStartDate() {
        return idCardStartDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicturePath() {
        return userPicturePath;
    }

    public void setIdCardEffectiveDate(String idCardEffectiveDate) {
        this.idCardEffectiveDate = idCardEffectiveDate;
    }

    public void setMedicalCertificatePath(String medicalCertificatePath) {
        this.medicalCertificatePath = medicalCertificatePath;
    }

    public void setIdCardPositiveId(String idCardPositiveId) {
        this.idCardPositiveId = idCardPositiveId;
    }

    public void setIdCardPositivePath(String idCardPositivePath) {
        this.idCardPositivePath = idCardPositivePath;
    }

    public void setUserPictureId(String userPictureId) {
        this.userPictureId = userPictureId;
    }

    public void setIdCardNegativePath(String idCardNegativePath) {
        this.idCardNegativePath = idCardNegativePath;
    }

    public void setMedicalCertificateId(String medicalCertificateId) {
        this.medicalCertificateId = medicalCertificateId;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardDateIsLong(String idCardDateIsLong) {
        this.idCardDateIsLong = idCardDateIsLong;
    }

    public void setIdCardNegativeId(String idCardNegativeId) {
        this.idCardNegativeId = idCardNegativeId;
    }

    public void setIdCardStartDate(String idCardStartDate) {
        this.idCardStartDate = idCardStartDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicturePath(String userPicturePath) {
        this.userPicturePath = userPicturePath;
    }
}
