/*
 * Fills swipeable list rows, one per reward programme. getView reuses a passed-in row and its
 * holder when it can, shows the stored title and the decrypted membership number, and loads a
 * thumbnail from the first profile image linked to the programme, either from disk or from a URL.
 * Taps on a row go to the ListAction set through setOnListActionClicked, which has to be set
 * before any row is tapped.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import java.io.File;
import java.util.List;

import swipe.SwipeArrayAdapter;

public class ListAdapterProfileRewardV2 extends SwipeArrayAdapter<ProfileRewardProgrammes> {
    private final Activity context;
    private List<ProfileRewardProgrammes> list;
    public int openedItem = -1;
    private ListAction listAction;
    boolean isOpenSwipeLayout = false;
    DaoSession dao;

    public ListAdapterProfileRewardV2(Activity context,
                                      List<ProfileRewardProgrammes> list, DaoSession dao) {
        super(context, 0,list);
        this.context = context;
        // getView reads its items from this same list by position.
        this.list = list;
        this.dao = dao;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row passed back for reuse carries its holder in the tag, so only new rows are inflated
        // and bound.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_profile_list_v6_swipe, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProfileRewardProgrammes reward = list.get(position);

        // The title is shown as stored, with no decrypt step.
        holder.lblTitle.setText(reward.getTitle());

        // A failed decrypt is logged, and the description is cleared on this bind.
        try {
            holder.lblDesc.setText(Crypto.decrypt(reward.getMembership_no()));
        }catch (Exception e) {
            e.printStackTrace();
            holder.lblDesc.setText("");
        }
        // Set on every bind so that a recycled row reports the programme and position it shows
        // now.
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.rewardDetailClicked(reward, position);
            }
        });

        // Looks up the first profile image whose Id_profile equals the programme's server id. A
        // null result falls through to the default reward icon.
        ProfileImages images = dao.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(reward.getId_server())).limit(1).unique();
        if(images != null) {
            // A .pdf attachment, local or remote, shows the fixed PDF icon. Any other file is
            // loaded, scaled and cropped into the card view, with the reward icon shown while it
            // loads.
            if (FileUtils.isLocalPath(images.getUrl())) {
                switch (FileUtils.getExtension(images.getUrl())) {
                    case ".pdf":
                        Picasso.get().load(R.drawable.expense_photo_pdf).into(holder.imgCard);
                    break;
                    default:
                        Picasso.get()
                                .load(new File(images.getUrl()))
                                .placeholder(R.drawable.ic_page_reward_new)
                                .fit()
                                .centerCrop()
                                .into(holder.imgCard);
                    break;
                }
            } else {
                switch (FileUtils.getExtensionNoQuery(images.getUrl())) {
                    case ".pdf":
                        Picasso.get()
                                .load(R.drawable.expense_photo_pdf)
                                .into(holder.imgCard);
                    break;
                    default:
                        Picasso.get()
                                .load(images.getUrl())
                                .placeholder(R.drawable.ic_page_reward_new)
                                .fit()
                                .centerCrop()
                                .into(holder.imgCard);
                    break;
                }
            }
        }else {
            // Loading the icon through Picasso, rather than setting it directly, also replaces any
            // thumbnail still loading or shown from the row's previous item.
            Picasso.get()
                    .load(R.drawable.ic_page_reward_new)
                    .into(holder.imgCard);
        }

        return convertView;
    }

    public void setOnListActionClicked(ListAction listAction)
    {
        // Needed before the first tap, because the row listener calls listAction directly.
        this.listAction = listAction;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * Holds the four row views that ButterKnife finds by their ids.
     */
    static class ViewHolder {
        @BindView(R.id.rowProfileList_labelRow)
        LinearLayout lyParent;
        @BindView(R.id.rowProfile_cellTitle)
        TextView lblTitle;
        @BindView(R.id.rowProfile_cellDesc)
        TextView lblDesc;
        @BindView(R.id.rowProfile_cellPic)
        ImageView imgCard;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Sizes are computed once, when the row is first inflated. The title uses a 15 dip
            // base and the description a 12 dip base, and both are scaled by the saved font-size
            // preference.
            float fontBody = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
            float fontSmall = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());

            lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            lblDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBody);
        }
    }

    /**
     * rewardDetailClicked receives the tapped programme with its list position.
     */
    public interface ListAction {
        void rewardDetailClicked(ProfileRewardProgrammes rewardProgrammes, int pos);
        void rewardDelete(ProfileRewardProgrammes rewardProgrammes, int pos);
    }
}
