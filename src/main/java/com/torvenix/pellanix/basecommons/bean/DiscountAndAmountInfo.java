package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Sum of the face values of the app's vouchers.
 */
public class DiscountAndAmountInfo implements Serializable {

    private int faceAmountSum;

    public int getFaceAmountSum() {
        return faceAmountSum;
    }

    public void setFaceAmountSum(int faceAmountSum) {
        this.faceAmountSum = faceAmountSum;
    }
}
