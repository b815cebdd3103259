package com.QuareTec.TeddyBearLWP3D.Model;

/**
 * A place for an ad among the pictures; never chosen as a picture.
 */
public class AdsModel extends ImageModel {
    /**
     * saveSelection and pickRandomImage skip this type, and DataAdapter gives it no tap handler.
     */
    public AdsModel(String fileName, boolean selected, boolean loaded) {
        super(fileName, selected, loaded);
    }
}
