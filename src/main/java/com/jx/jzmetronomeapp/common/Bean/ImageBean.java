/*
 * One page image of a PDF document, tied to it by fileName. It holds the original, edited and
 * copied image bytes, a sort position, four crop corners, pixel size, a filter code and several
 * flags. ImageDao addresses each image by the pair fileName and name and updates corners, filter,
 * order and bytes separately. clone() gives a field-by-field copy that shares the byte arrays.
 */
package com.jx.jzmetronomeapp.common.Bean;

public class ImageBean implements Cloneable{

    private long id;//表id
    private String fileName;//PDF名字
    private String name;//图片名称
    private byte[] ori;//原图
    private byte[] edited;//编辑后的图片
    /**
     * Position used to order a document's images; it starts at 0, so images that were never
     * reordered share the same value. ImageDao.updateSit changes it.
     */
    private int sit=0;//排序参数
    /**
     * The eight coordinates give the crop corners clockwise from top-left: top-left, top-right,
     * bottom-right, bottom-left. All start at 0. ImageDao.updatePoints takes them in that same
     * order (lx, ly, rx, ry, rbx, rby, lbx, lby).
     */
    private int left_top_x=0;//左上角x
    private int left_top_y=0;//左上角y
    private int right_top_x=0;//右上角x
    private int right_top_y=0;//右上角y
    private int right_bottom_x=0;//右下角x
    private int right_bottom_y=0;//右下角y
    private int left_bottom_x=0;//左下角x
    private int left_bottom_y=0;//左下角y
    private int widthPixel=0;//图片宽度像素
    private int heightPixel=0;//图片高度像素
    /**
     * Defaults to 1, not 0, so a new image already carries a filter code; ImageDao.updateFilter
     * replaces it.
     */
    private int filterStyle=1;//滤镜风格
    /**
     * No initializer, so it is 0 like the other ints until setCurrentP is called.
     */
    private int currentP;//当前位置
    private boolean isSelect=false;
    private boolean isEditor=false; //是否编辑过图片
    private boolean isRotate=false; //图片是否旋转过
    private byte[] copyImg;//图片副本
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
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Returns the stored array itself, and setOri keeps the caller's array. The same holds for
     * edited and copyImg, so writing into a returned array changes this bean.
     */
    public byte[] getOri() {
        return this.ori;
    }
    public void setOri(byte[] ori) {
        this.ori = ori;
    }
    public byte[] getEdited() {
        return this.edited;
    }
    public void setEdited(byte[] edited) {
        this.edited = edited;
    }
    public int getSit() {
        return this.sit;
    }
    public void setSit(int sit) {
        this.sit = sit;
    }
    public int getLeft_top_x() {
        return this.left_top_x;
    }
    public void setLeft_top_x(int left_top_x) {
        this.left_top_x = left_top_x;
    }
    public int getLeft_top_y() {
        return this.left_top_y;
    }
    public void setLeft_top_y(int left_top_y) {
        this.left_top_y = left_top_y;
    }
    public int getRight_top_x() {
        return this.right_top_x;
    }
    public void setRight_top_x(int right_top_x) {
        this.right_top_x = right_top_x;
    }
    public int getRight_top_y() {
        return this.right_top_y;
    }
    public void setRight_top_y(int right_top_y) {
        this.right_top_y = right_top_y;
    }
    public int getRight_bottom_x() {
        return this.right_bottom_x;
    }
    public void setRight_bottom_x(int right_bottom_x) {
        this.right_bottom_x = right_bottom_x;
    }
    public int getRight_bottom_y() {
        return this.right_bottom_y;
    }
    public void setRight_bottom_y(int right_bottom_y) {
        this.right_bottom_y = right_bottom_y;
    }
    public int getLeft_bottom_x() {
        return this.left_bottom_x;
    }
    public void setLeft_bottom_x(int left_bottom_x) {
        this.left_bottom_x = left_bottom_x;
    }
    public int getLeft_bottom_y() {
        return this.left_bottom_y;
    }
    public void setLeft_bottom_y(int left_bottom_y) {
        this.left_bottom_y = left_bottom_y;
    }
    public int getFilterStyle() {
        return this.filterStyle;
    }
    public void setFilterStyle(int filterStyle) {
        this.filterStyle = filterStyle;
    }
    public int getWidthPixel() {
        return this.widthPixel;
    }
    public int getHeightPixel() {
        return this.heightPixel;
    }
    public void setWidthPixel(int widthPixel) {
        this.widthPixel = widthPixel;
    }
    public void setHeightPixel(int heightPixel) {
        this.heightPixel = heightPixel;
    }
    public int getCurrentP() {
        return this.currentP;
    }
    public void setCurrentP(int currentP) {
        this.currentP = currentP;
    }
    public boolean isSelect() {
        return this.isSelect;
    }
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    public boolean isEditor() {
        return this.isEditor;
    }
    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
    }
    public boolean isRotate() {
        return this.isRotate;
    }
    public void setRotate(boolean isRotate) {
        this.isRotate = isRotate;
    }
    public byte[] getCopyImg() {
        return this.copyImg;
    }
    public void setCopyImg(byte[] copyImg) {
        this.copyImg = copyImg;
    }
    /**
     * The class implements Cloneable, so Object.clone copies each field. The clone shares the ori,
     * edited and copyImg arrays with the original. Editing bytes in place affects both, so give
     * the clone new arrays through the setters.
     */
    @Override
    public Object clone() {
        ImageBean o = null;
        try {
            o = (ImageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
