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

    private int created_at;

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
