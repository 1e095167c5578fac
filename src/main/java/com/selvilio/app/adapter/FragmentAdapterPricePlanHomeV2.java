/*
 * Serves one PlanPage per price label in the given list, built on demand from its index; a null
 * list yields no pages. Each page gets its label through its arguments bundle and shows it. Its
 * button starts PagePricePlanCurrent with the flag is_normal set to true.
 */
package com.selvilio.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.R;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;

import java.util.List;

/**
 * The plan pages of PagePricePlanHomeV2: one page per price label (yearly, then monthly, as the
 * screen builds them). A page's button opens the plan page (PagePricePlanCurrent), where the
 * purchase is made.
 */
public class FragmentAdapterPricePlanHomeV2 extends FragmentStatePagerAdapter {
    private List<String> priceLabels;

    public FragmentAdapterPricePlanHomeV2(FragmentManager fm, List<String> priceLabels) {
        super(fm);
        // Held by reference; pages read their label at build time.
        this.priceLabels = priceLabels;
    }

    @Override
    public Fragment getItem(int position) {
        return PlanPage.newInstance(priceLabels.get(position));
    }

    @Override
    public int getCount() {
        return priceLabels == null ? 0 : priceLabels.size();
    }

    /**
     * One plan: its price label and the button to the plan page.
     */
    public static class PlanPage extends Fragment {

        /**
         * Kept empty and public so the framework can recreate the page; newInstance attaches the
         * label.
         */
        public PlanPage() {
        }

        static PlanPage newInstance(String priceLabel) {
            PlanPage page = new PlanPage();
            Bundle args = new Bundle();
            args.putString("price_label", priceLabel);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.frg_price_plan_page, container, false);
            TextView txtPrice = rootView.findViewById(R.id.frgPricePlan_txtPrice);
            Button btnChoose = rootView.findViewById(R.id.frgPricePlan_btnChoose);
            // Without arguments the price shows empty. The label is read from the bundle, so a
            // recreated page keeps it.
            txtPrice.setText(getArguments() == null ? "" : getArguments().getString("price_label"));
            btnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan page is started from the host activity, and is_normal is passed as
                    // true on every choice.
                    Intent intent = new Intent(getActivity(), PagePricePlanCurrent.class);
                    intent.putExtra("is_normal", true);
                    startActivity(intent);
                }
            });
            return rootView;
        }
    }
}
