package com.selvilio.app.model.tips;

/**
 * One link of a tip: the label shown and the target it opens.
 */
public class TipsLinksModel {

    private String label;
    private String target;

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }
}
