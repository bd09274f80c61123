/*
 * Stores the folder and image view settings held by FolderSortBean; each value is read and updated
 * by its own method without any key.
 */
package com.jx.jzmetronomeapp.common.Dao;

import com.jx.jzmetronomeapp.common.Bean.FolderSortBean;

public interface FolderSortDao {
    //新增文件夹视图文件排序参数
    void addFolderSet(FolderSortBean folderSort);

    //获取设置参数
    Integer findFolderSort();

    //获取设置参数
    Integer findFolderManager();

    //获取设置参数
    Integer findImagesSort();

    //更新文件展现排序参数
    void updateFolderSort(int folderSort);

    //更新文件夹展现参数
    void updateFolderManager(int folderManager);

    //更新图片排序参数
    void updateImagesSort(int imagesSort);
}
