package com.selvilio.app.adapter;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;

import app.sync.FileUtils;

import java.io.File;

/**
 * Shared by the profile list adapters (row_profile_list_v6_swipe rows): the thumbnail of a row.
 */
class ProfileListRows {

    private ProfileListRows() {
    }

    /**
     * Shows the image at path (a local file or a URL; the PDF icon for a PDF), or the placeholder
     * when there is none.
     */
    static void showImage(String path, ImageView view, int placeholder) {
        if (path == null || path.isEmpty()) {
            view.setImageResource(placeholder);
        } else if (FileUtils.isLocalPath(path)) {
            if (".pdf".equals(FileUtils.getExtension(path))) view.setImageResource(R.drawable.expense_photo_pdf);
            else Picasso.get().load(new File(path)).placeholder(placeholder).fit().centerCrop().into(view);
        } else {
            if (".pdf".equals(FileUtils.getExtensionNoQuery(path))) view.setImageResource(R.drawable.expense_photo_pdf);
            else Picasso.get().load(path).placeholder(placeholder).fit().centerCrop().into(view);
        }
    }

    /**
     * Shows the first stored image of the record with this server id and returns it; null (and
     * the placeholder shown) when the record has none.
     */
    static ProfileImages showRecordImage(DaoSession dao, String idServer, ImageView view, int placeholder) {
        ProfileImages image = idServer == null ? null : dao.getProfileImagesDao().queryBuilder()
                .where(ProfileImagesDao.Properties.Id_profile.eq(idServer)).limit(1).unique();
        showImage(image == null ? null : image.getUrl(), view, placeholder);
        return image;
    }
}
