package com.jx.jzmetronomeapp.library_trainutils.data;

/**
 * Mutable pair of a level string and an int point value. The constructor sets both, setters can
 * replace either, and neither value is checked.
 */
public class LevelTrainData {
    /*关卡*/
    private String level;
    /*产品分*/
    private int productPoint;

    public LevelTrainData(String level, int productPoint) {
        this.level = level;
        this.productPoint = productPoint;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getProductPoint() {
        return productPoint;
    }

    public void setProductPoint(int productPoint) {
        this.productPoint = productPoint;
    }
}
