/*
 * Print settings for PDF output: direction, margin and ratio codes defaulting to 0, 0 and 1, plus
 * a crop flag defaulting to false. PDFSetDao adds such a record and reads or updates each field on
 * its own. FileBean holds the same three codes for each document.
 */
package com.jx.jzmetronomeapp.common.Bean;

public class PDFSetBean {
    private long id;
    //PDF打印设置
    private int pagePSit=0;//PDF打印方向
    private int pageWay=0;//PDF打印边距
    private int pageSize=1;//PDF打印比例
    private boolean pagePadding=false;//PDF打印是否裁切
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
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
    public boolean isPagePadding() {
        return this.pagePadding;
    }
    public void setPagePadding(boolean pagePadding) {
        this.pagePadding = pagePadding;
    }
}
