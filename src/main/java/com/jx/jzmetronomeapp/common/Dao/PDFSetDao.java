/*
 * Stores the PDF print settings of PDFSetBean, with one update and one read method per field.
 */
package com.jx.jzmetronomeapp.common.Dao;

import com.jx.jzmetronomeapp.common.Bean.PDFSetBean;

public interface PDFSetDao {
    //新增PDF打印参数
    void addPDFSet(PDFSetBean pdfSetBean);

    //更新PDF打印参数尺寸
    void updatePageSize(int pageSize);

    //更新PDF打印参数边距
    void updatePageWay(int pageWay);

    //更新PDF打印参数方向
    void updatePagePSit(int pSit);

    //更新PDF打印是否裁切
    void updatePagePadding(boolean isPadding);

    /**
     * Returns the whole record; the finders below return single fields as wrapper types.
     */
    PDFSetBean findParameter();

    //获取PDF打印是否裁切
    Boolean findPadding();

    //获取PDF打印参数第三项
    Integer findSize();

    //获取PDF打印参数第二项
    Integer findWay();

    //获取PDF打印参数方向（位置）
    Integer findPSit();
}
