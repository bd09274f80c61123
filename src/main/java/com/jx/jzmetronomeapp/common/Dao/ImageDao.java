/*
 * Storage operations for ImageBean rows. Most methods name one image by document fileName plus
 * image name, and list queries take only the fileName. Per-field updates cover edited, original
 * and copied bytes, rotation, order, crop corners and filter.
 */
package com.jx.jzmetronomeapp.common.Dao;

import com.jx.jzmetronomeapp.common.Bean.ImageBean;

import java.util.List;

public interface ImageDao {

    void addImage(ImageBean bean);

    void addImageList(List<ImageBean> list);

    /**
     * The first argument is the document's current name and the second its new name; all of that
     * document's images move to the new name.
     */
    void updateFile(String fileName,String newFileName);

    //更新图片编辑后的数据
    void updateEdited(String fileName,String name,byte[] edit);

    /**
     * Replaces the original bytes of the image named by fileName and name, like updateEdited does
     * for the edited bytes.
     */
    void updateOriImg(String fileName,String name,byte[] ori);

    void updateIsRotate(String fileName,String name,boolean isRotate);

    void updateCopyImg(String fileName,String name,byte[] copyImg);

    //更新图片拖转的顺序
    void updateSit(String fileName,String name,int sit);

    //更新图片裁边位置
    void updatePoints(String fileName,String name,int lx,int ly,int rx,int ry,int rbx,int rby,int lbx,int lby);

    //更新图片滤镜
    void updateFilter(String fileName,String name,int filterStyle);

    /**
     * Returns every image across all documents, not just one fileName.
     */
    List<ImageBean> findAll();

    //查询指定图片
    ImageBean findImageSingle(String fileName,String name);

    //查询集合
    List<ImageBean> findImageList(String fileName);

    //查询第一个照片
    ImageBean findFirstImage(String fileName);

    //查询指定文件名的编辑过后的字节集合排序
    List<byte[]> findImageEditOrderASC(String fileName);

    //查询指定文件名的原照片字节集合排序
    List<byte[]> findImageOriOrderASC(String fileName);

    //查询指定文件的排序后的图片
    List<ImageBean> findImageListSitOrderDESC(String fileName);

    //查询指定文件的排序后的图片
    List<ImageBean> findImageListSitOrderASC(String fileName);

    /**
     * This overload takes a bean; the String overload below names the image by fileName and name
     * instead.
     */
    void deleteImage(ImageBean bean);

    //删除指定文件名的数据下的图片
    void deleteImage(String fileName,String name);

    //删除指定文件名的所有图片
    void deleteAllFileImage(String fileName);

}
