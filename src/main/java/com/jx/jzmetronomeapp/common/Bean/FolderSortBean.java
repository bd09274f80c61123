/*
 * Holds three integer view settings for the folder screen: folder sort order, folder display mode
 * and image sort order, defaulting to 1, 0 and 0. FolderSortDao adds such a record and reads or
 * updates each value on its own.
 */
package com.jx.jzmetronomeapp.common.Bean;

public class FolderSortBean {
    private long id;
    //文件夹排序参数
    private int folderSort=1;
    //文件夹展现方式参数
    private int folderManager=0;
    //图片排序参数
    private int imagesSort=0;

    public FolderSortBean() {
    }

    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public int getFolderSort() {
        return this.folderSort;
    }
    public void setFolderSort(int folderSort) {
        this.folderSort = folderSort;
    }
    public int getFolderManager() {
        return this.folderManager;
    }
    public void setFolderManager(int folderManager) {
        this.folderManager = folderManager;
    }
    public int getImagesSort() {
        return this.imagesSort;
    }
    public void setImagesSort(int imagesSort) {
        this.imagesSort = imagesSort;
    }
}
