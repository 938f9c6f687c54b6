/*
 * Plain data holder for one dialog: title and subtitle text, texts for two buttons and a tag, gold
 * amounts and their money text, a logo with an animation code, an ad position, a close flag and a
 * delayed-close time. Each field is read and written only through a getter and setter pair that
 * stores the value as given, with no checks. Unset int fields therefore read as 0 and unset
 * strings as null. The nested interface holds the named values for the logo animation code.
 */
package com.syvetor.business.bean;

public class AdDialogBean {

    private String title;
    private String subTitle;
    /**
     * addGold and currentGold are plain ints with no range check, so any sign or size the caller
     * sets is kept as is.
     */
    private int addGold;
    /**
     * A count of seconds as set by the caller; this class neither converts it nor rejects zero or
     * negative values.
     */
    private int delayCloseSecond;
    private int currentGold;
    private String currentGoldToMoney;
    private String titleLogo;
    /**
     * Holds an int code; TITLE_LOGO_ANIM.GOLD (1) is the only value defined here, and the default
     * 0 matches no constant in this class.
     */
    private int titleLogoAnim;
    private String btnTopText;
    private String btnBottomText;
    private String btnTopTagText;
    private String adPosition;
    /**
     * An int rather than a boolean, so readers must decide which values mean closable; nothing
     * here limits it to 0 or 1.
     */
    private int canClose;
    private String btnTopColor;

    public String getAdPosition() {
        return adPosition;
    }

    public int getAddGold() {
        return addGold;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    /**
     * Acts only as a namespace for constant codes stored in titleLogoAnim.
     */
    public interface TITLE_LOGO_ANIM{
        int GOLD = 1;
    }
}
