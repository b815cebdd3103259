package com.QuareTec.TeddyBearLWP3D.Model;

/**
 * One picture of the chooser: "p1".."p5" are the bundled assets, other names are files in
 * Utils.imageFolder. selected marks the row DataAdapter's user tapped.
 */
public class ImageModel {
    private String fileName;
    private boolean selected;

    public ImageModel(String fileName, boolean selected, boolean loaded) {
        this.fileName = fileName;
        this.selected = selected;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here limits selection to one model; DataAdapter's tap handler does.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
