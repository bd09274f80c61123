/*
 * Storage operations for FileBean records. Lookups, updates and single deletes name the document
 * by file name, so names act as the key. Listing methods return every document, ordered by
 * creation time, by name or by recent edits.
 */
package com.jx.jzmetronomeapp.common.Dao;

import com.jx.jzmetronomeapp.common.Bean.FileBean;

import java.util.Date;
import java.util.List;

/**
 * Batch methods take whole FileBean lists, while per-field updates take the name plus new values,
 * so they change stored rows and not beans already held.
 */
public interface FileDao {

    /**
     * Returns all documents; unlike the named variants, it states no ordering.
     */
    List<FileBean> findAll();

    //查询指定文件
    FileBean findFile(String fileName);

    //查询指定文件密码
    String findPassword(String fileName);

    //查询指定文件是否存在
    String findIsHaveFile(String fileName);

    //查询所有文件创建时间降序
    List<FileBean> findAllFileDESC();

    //查询所有文件创建时间升序
    List<FileBean> findAllFileASC();

    //查询所有文件名称降序
    List<FileBean> findAllFileNameDECS();

    //查询所有文件名称升序
    List<FileBean> findAllFileNameACS();

    //查询最近编辑过的文件
    List<FileBean> findCurrentFileDESC();

    //模糊查询文件
    List<FileBean> searchFile(String search);

    //新增文件
    void addFile(FileBean fileBean);

    //新增文件列表
    void addFileList(List<FileBean> list);

    //更新文件状态
    void updateState(String fileName,boolean isClear);

    //更新水印状态
    void updateWaterState(String fileName,boolean isAdd);

    //更新文件更新时间
    void updateTime(String fileName,Date date);

    //更新文件名
    void updateName(String fileName,String name);

    //更新文件密码
    void updatePassword(String fileName,String password);

    //更新水印
    void updateWaterMask(String fileName,String content,int size,int alpha,int color);

    //更新文件打印设置
    void updatePdfSet(String fileName,int pSit,int way,int size);

    //删除单个文件
    void deleteFile(String fileName);

    //删除多个文件
    void deleteFileList(List<FileBean> list);
}
