/*
 * Mutable record for one stored PDF document: its name, creation and edit times, a history-clear
 * flag, watermark settings, a password and per-document print settings. FileDao takes and returns
 * these objects, and its update methods change single fields by file name. So a bean read from
 * FileDao can fall out of date after such an update.
 */
package com.jx.jzmetronomeapp.common.Bean;

import java.util.Date;

/**
 * PDF存储项目
 */
public class FileBean {
    /**
     * id is set by neither constructor; it stays 0 until setId is called.
     */
    private long id;//表id
    private String fileName;//PDF名字
    private Date create;//文档创建时间
    private Date lastModify;//文档修改时间
    private boolean isClearHistory;//是否需要清除历史记录
    private String waterContent;//水印内容
    private int waterSize;//水印文字大小
    private int waterAlpha;//水印透明度
    private int waterColor;//水印颜色
    private String password;//文档加密密码
    //PDF打印设置
    private int pagePSit=0;//PDF打印方向
    /**
     * These print codes and the watermark flag get their values from field initializers, so either
     * constructor starts from direction 0, margin 0, ratio 1 and no watermark.
     */
    private int pageWay=0;//PDF打印边距
    private int pageSize=1;//PDF打印比例
    private boolean isAddWaterMask=false;//是否添加水印

    /**
     * Leaves fileName, both dates, watermark text and password null, and the numeric watermark
     * fields 0.
     */
    public FileBean() {
    }
    /**
     * Sets only name, dates and history flag; id, watermark values and password keep their
     * defaults, so callers set them separately when needed.
     */
    public FileBean(String fileName, Date create, Date lastModify, boolean isClearHistory) {
        this.fileName = fileName;
        this.create = create;
        this.lastModify = lastModify;
        this.isClearHistory = isClearHistory;
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getFileName() {
        return this.fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public Date getCreate() {
        return this.create;
    }
    public void setCreate(Date create) {
        this.create = create;
    }
    public Date getLastModify() {
        return this.lastModify;
    }
    public void setLastModify(Date lastModify) {
        this.lastModify = lastModify;
    }
    /**
     * Boolean getters use the is-prefix form; the property is clearHistory, so the setter is
     * setClearHistory rather than setIsClearHistory.
     */
    public boolean isClearHistory() {
        return this.isClearHistory;
    }
    public void setClearHistory(boolean isClearHistory) {
        this.isClearHistory = isClearHistory;
    }
    public String getWaterContent() {
        return this.waterContent;
    }
    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent;
    }
    public int getWaterSize() {
        return this.waterSize;
    }
    public void setWaterSize(int waterSize) {
        this.waterSize = waterSize;
    }

    public int getWaterAlpha() {
        return this.waterAlpha;
    }

    public void setWaterAlpha(int waterAlpha) {
        this.waterAlpha = waterAlpha;
    }

    public int getWaterColor() {
        return this.waterColor;
    }

    public void setWaterColor(int waterColor) {
        this.waterColor = waterColor;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPagePSit() {
        return this.pagePSit;
    }

    public void setPagePSit(int pagePSit) {
        this.pagePSit = pagePSit;
    }

    public int getPageWay() {
        return this.pageWay;
    }

    public void setPageWay(int pageWay) {
        this.pageWay = pageWay;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isAddWaterMask() {
        return this.isAddWaterMask;
    }

    public void setAddWaterMask(boolean isAddWaterMask) {
        this.isAddWaterMask = isAddWaterMask;
    }

}
