package com.selvilio.app.model.documentbox;

import com.selvilio.app.entity.DocumentBox;

/**
 * A document-box file as listed: the stored DocumentBox with whether its row is ticked.
 */
public class DocumentBoxList extends DocumentBox {

    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
